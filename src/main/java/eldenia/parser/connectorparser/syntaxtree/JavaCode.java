/*
 * Syntax-tree node holding a piece of Java code as a single token in f0.
 */
package eldenia.parser.connectorparser.syntaxtree;

/**
* Marks a piece of Java code.
*/
public
class JavaCode implements Node {
   private static final long serialVersionUID = 1L;
   public NodeToken f0;

   public JavaCode(NodeToken n0) {
      f0 = n0;
   }

   /**
    * Without an argument, the token is built from the fixed text "}$".
    */
   public JavaCode() {
      f0 = new NodeToken("}$");
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
