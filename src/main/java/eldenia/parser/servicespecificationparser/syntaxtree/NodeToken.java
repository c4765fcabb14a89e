/*
 * Leaf of the syntax tree holding one token's text; visitors reach the text through toString.
 */
package eldenia.parser.servicespecificationparser.syntaxtree;

/**
 * Represents a single token in the grammar; toString gives its text.
 */
public class NodeToken implements Node {
   private static final long serialVersionUID = 1L;
   private String tokenImage;

   public NodeToken(String s) {
      tokenImage = s;
   }
   /**
    * Returns the text exactly as the constructor stored it, with no trimming or copying, and null
    * if it was given null.
    */
   public String toString() {
      return tokenImage;
   }

   public void accept(eldenia.parser.servicespecificationparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.servicespecificationparser.visitor.ObjectVisitor v) {
      return v.visit(this);
   }
}
