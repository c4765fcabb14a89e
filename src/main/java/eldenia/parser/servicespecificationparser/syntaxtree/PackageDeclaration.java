/*
 * Syntax tree node for a package declaration: a leading token f0, the package Name f1 and an
 * ending token f2, set by the constructor and walked through either kind of visitor.
 */
package eldenia.parser.servicespecificationparser.syntaxtree;

public class PackageDeclaration implements Node {
   private static final long serialVersionUID = 1L;
   public NodeToken f0;
   public Name f1;
   public NodeToken f2;

   public PackageDeclaration(NodeToken n0, Name n1, NodeToken n2) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
   }

   public void accept(eldenia.parser.servicespecificationparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.servicespecificationparser.visitor.ObjectVisitor v) {
      return v.visit(this);
   }
}
