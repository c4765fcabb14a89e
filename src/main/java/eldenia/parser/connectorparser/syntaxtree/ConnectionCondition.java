/*
 * Syntax-tree node wrapping a single NodeChoice in f0. The chosen branch is in f0.choice and its
 * index in f0.which, which is -1 when the choice was built without an index.
 */
package eldenia.parser.connectorparser.syntaxtree;

public
class ConnectionCondition implements Node {
   private static final long serialVersionUID = 1L;
   public NodeChoice f0;

   public ConnectionCondition(NodeChoice n0) {
      f0 = n0;
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
