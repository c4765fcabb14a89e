/*
 * Syntax-tree node for a property made of a Name and three tokens in f1 to f3: an opening token, a
 * parameter token and a closing token.
 */
package eldenia.parser.connectorparser.syntaxtree;

/**
* A single property tag of a connector:
* a name followed by a parameter
* in parentheses.
*/
public
class SingleProperty implements Node {
   private static final long serialVersionUID = 1L;
   public Name f0;
   public NodeToken f1;
   public NodeToken f2;
   public NodeToken f3;

   public SingleProperty(Name n0, NodeToken n1, NodeToken n2, NodeToken n3) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
      f3 = n3;
   }

   /**
    * Short form: the parameter token f2 holds a lone double-quote character rather than a value,
    * placed between "(" and ")".
    */
   public SingleProperty(Name n0) {
      f0 = n0;
      f1 = new NodeToken("(");
      f2 = new NodeToken("\"");
      f3 = new NodeToken(")");
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
