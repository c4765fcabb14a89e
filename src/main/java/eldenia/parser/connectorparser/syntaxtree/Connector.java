/*
 * Top-level syntax-tree node: an optional part in f0, a list in f1, the ConnectorDeclaration in f2
 * and a closing token in f3. Visitors start a walk of the whole tree by calling accept here.
 */
package eldenia.parser.connectorparser.syntaxtree;

public class Connector implements Node {
   private static final long serialVersionUID = 1L;
   public NodeOptional f0;
   public NodeListOptional f1;
   public ConnectorDeclaration f2;
   public NodeToken f3;

   public Connector(NodeOptional n0, NodeListOptional n1, ConnectorDeclaration n2, NodeToken n3) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
      f3 = n3;
   }

   /**
    * Short form that builds the closing token f3 itself from fixed text, so the caller passes only
    * the three child nodes.
    */
   public Connector(NodeOptional n0, NodeListOptional n1, ConnectorDeclaration n2) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
      f3 = new NodeToken("");
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
