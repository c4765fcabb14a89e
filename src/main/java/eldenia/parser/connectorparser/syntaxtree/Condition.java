/*
 * Syntax-tree node for one condition: an optional leading part in f0 and the chosen alternative in
 * f1. When the leading part was not given, f0.present() returns false.
 */
package eldenia.parser.connectorparser.syntaxtree;

public
class Condition implements Node {
   private static final long serialVersionUID = 1L;
   public NodeOptional f0;
   public NodeChoice f1;

   public Condition(NodeOptional n0, NodeChoice n1) {
      f0 = n0;
      f1 = n1;
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
