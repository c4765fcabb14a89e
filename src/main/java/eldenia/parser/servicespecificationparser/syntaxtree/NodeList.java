package eldenia.parser.servicespecificationparser.syntaxtree;

/**
 * Represents a grammar list f0 = ( node )+; the grammar builds none.
 */
public class NodeList implements Node {
   private static final long serialVersionUID = 1L;

   public void accept(eldenia.parser.servicespecificationparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.servicespecificationparser.visitor.ObjectVisitor v) {
      return v.visit(this);
   }
}
