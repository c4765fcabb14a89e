/*
 * Syntax-tree node for a returns property: the keyword, an opening token, one Argument and a
 * closing token, in fields f0 to f3.
 */
package eldenia.parser.connectorparser.syntaxtree;

public
class ReturnProperty implements Node {
   private static final long serialVersionUID = 1L;
   public NodeToken f0;
   public NodeToken f1;
   public Argument f2;
   public NodeToken f3;

   public ReturnProperty(NodeToken n0, NodeToken n1, Argument n2, NodeToken n3) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
      f3 = n3;
   }

   /**
    * Short form that creates the "returns", "(" and ")" tokens around the given Argument.
    */
   public ReturnProperty(Argument n2) {
      f0 = new NodeToken("returns");
      f1 = new NodeToken("(");
      f2 = n2;
      f3 = new NodeToken(")");
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
