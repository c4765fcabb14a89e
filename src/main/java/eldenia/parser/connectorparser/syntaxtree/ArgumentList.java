/*
 * Syntax-tree node for an argument list: the first Argument is in f0, and any further entries are
 * in the NodeListOptional f1, which may be empty.
 */
package eldenia.parser.connectorparser.syntaxtree;

public
class ArgumentList implements Node {
   private static final long serialVersionUID = 1L;
   public Argument f0;
   public NodeListOptional f1;

   public ArgumentList(Argument n0, NodeListOptional n1) {
      f0 = n0;
      f1 = n1;
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
