package eldenia.parser.servicespecificationparser.syntaxtree;

/**
 * Represents an optional grammar node f0 = [ node ]; node is null when absent.
 */
public class NodeOptional implements Node {
   private static final long serialVersionUID = 1L;
   public Node node;

   public boolean present() {
      return node != null;
   }

   public void accept(eldenia.parser.servicespecificationparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.servicespecificationparser.visitor.ObjectVisitor v) {
      return v.visit(this);
   }
}
