/*
 * Syntax-tree node wrapping one NodeChoice in f0. The chosen branch is in f0.choice, and accept
 * passes this node, not the branch, to the visitor.
 */
package eldenia.parser.connectorparser.syntaxtree;

public
class ContextSpecification implements Node {
   private static final long serialVersionUID = 1L;
   public NodeChoice f0;

   public ContextSpecification(NodeChoice n0) {
      f0 = n0;
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
