/*
 * Syntax-tree node for one mapping: a Name, an assignment token, a chosen value and a terminating
 * token, stored in that order in fields f0 to f3.
 */
package eldenia.parser.connectorparser.syntaxtree;

/**
* Connection mappings for connection
* points within a connector are
* defined here.
*/
public class ConnectionMapping implements Node {
   private static final long serialVersionUID = 1L;
   public Name f0;
   public NodeToken f1;
   public NodeChoice f2;
   public NodeToken f3;

   public ConnectionMapping(Name n0, NodeToken n1, NodeChoice n2, NodeToken n3) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
      f3 = n3;
   }

   /**
    * Short form for building the tree in code: it creates the "=" and ";" tokens itself, so the
    * caller supplies only the name and the value.
    */
   public ConnectionMapping(Name n0, NodeChoice n2) {
      f0 = n0;
      f1 = new NodeToken("=");
      f2 = n2;
      f3 = new NodeToken(";");
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
