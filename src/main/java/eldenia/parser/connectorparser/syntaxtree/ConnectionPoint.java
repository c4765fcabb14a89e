package eldenia.parser.connectorparser.syntaxtree;

/**
* A connection point of a connector:
* a name, an optional part in
* parentheses and a list of
* further nodes.
*/
public
class ConnectionPoint implements Node {
   private static final long serialVersionUID = 1L;
   public ConnectionPointName f0;
   public NodeToken f1;
   public NodeOptional f2;
   public NodeToken f3;
   public NodeListOptional f4;

   public ConnectionPoint(ConnectionPointName n0, NodeToken n1, NodeOptional n2, NodeToken n3, NodeListOptional n4) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
      f3 = n3;
      f4 = n4;
   }

   /**
    * Fills in the "(" and ")" tokens itself. The part between them may still be absent, since f2
    * is optional and f4 may be empty.
    */
   public ConnectionPoint(ConnectionPointName n0, NodeOptional n2, NodeListOptional n4) {
      f0 = n0;
      f1 = new NodeToken("(");
      f2 = n2;
      f3 = new NodeToken(")");
      f4 = n4;
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
