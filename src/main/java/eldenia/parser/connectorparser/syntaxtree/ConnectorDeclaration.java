/*
 * Syntax-tree node pairing a Name with a ConnectorBody, placed between the keyword token in f0 and
 * the brace tokens in f2 and f4.
 */
package eldenia.parser.connectorparser.syntaxtree;

/**
* Every connector is declared the
* same way: the keyword, a name and
* the body in braces.
*/
public
class ConnectorDeclaration implements Node {
   private static final long serialVersionUID = 1L;
   public NodeToken f0;
   public Name f1;
   public NodeToken f2;
   public ConnectorBody f3;
   public NodeToken f4;

   public ConnectorDeclaration(NodeToken n0, Name n1, NodeToken n2, ConnectorBody n3, NodeToken n4) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
      f3 = n3;
      f4 = n4;
   }

   /**
    * Short form that creates the "connector", "{" and "}" tokens itself. The result has the same
    * field layout as a node built with the full constructor.
    */
   public ConnectorDeclaration(Name n1, ConnectorBody n3) {
      f0 = new NodeToken("connector");
      f1 = n1;
      f2 = new NodeToken("{");
      f3 = n3;
      f4 = new NodeToken("}");
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
