/*
 * Syntax tree node for a list of interface names: the first Name f0 and, in f1, whatever follows
 * it, an empty list when nothing does.
 */
package eldenia.parser.servicespecificationparser.syntaxtree;

public class InterfaceList implements Node {
   private static final long serialVersionUID = 1L;
   public Name f0;
   public NodeListOptional f1;

   public InterfaceList(Name n0, NodeListOptional n1) {
      f0 = n0;
      f1 = n1;
   }

   public void accept(eldenia.parser.servicespecificationparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.servicespecificationparser.visitor.ObjectVisitor v) {
      return v.visit(this);
   }
}
