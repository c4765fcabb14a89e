/*
 * Syntax-tree node for the body: a leading keyword token, one ConnectionPoint, a separator, a
 * chosen element, a second ConnectionPoint, another separator and two optional trailing parts.
 * Fields f0 to f7 follow that order, so a visitor that walks the fields in sequence sees the parts
 * in source order.
 */
package eldenia.parser.connectorparser.syntaxtree;

/**
* Most of the attributes for a
* connector are defined in
* the body.
*/
public
class ConnectorBody implements Node {
   private static final long serialVersionUID = 1L;
   public NodeToken f0;
   public ConnectionPoint f1;
   public NodeToken f2;
   public NodeChoice f3;
   public ConnectionPoint f4;
   public NodeToken f5;
   public NodeOptional f6;
   public NodeOptional f7;

   public ConnectorBody(NodeToken n0, ConnectionPoint n1, NodeToken n2, NodeChoice n3, ConnectionPoint n4, NodeToken n5, NodeOptional n6, NodeOptional n7) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
      f3 = n3;
      f4 = n4;
      f5 = n5;
      f6 = n6;
      f7 = n7;
   }

   /**
    * Short form: it supplies the "connect:" keyword and both ";" separators itself, and each call
    * creates new token objects for them.
    */
   public ConnectorBody(ConnectionPoint n1, NodeChoice n3, ConnectionPoint n4, NodeOptional n6, NodeOptional n7) {
      f0 = new NodeToken("connect:");
      f1 = n1;
      f2 = new NodeToken(";");
      f3 = n3;
      f4 = n4;
      f5 = new NodeToken(";");
      f6 = n6;
      f7 = n7;
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
