/*
 * Syntax-tree node for a connection point name: a leading token in f0 and a list of further parts
 * in f1, which may be empty. It has the same shape as Name.
 */
package eldenia.parser.connectorparser.syntaxtree;

public
class ConnectionPointName implements Node {
   private static final long serialVersionUID = 1L;
   public NodeToken f0;
   public NodeListOptional f1;

   public ConnectionPointName(NodeToken n0, NodeListOptional n1) {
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
