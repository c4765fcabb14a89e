/*
 * Syntax-tree node for a package declaration: the keyword token, a Name and a closing token, in f0
 * to f2.
 */
package eldenia.parser.connectorparser.syntaxtree;

/**
 * Declaration for package, set up like in a Java file.
 */
public
class PackageDeclaration implements Node {
   private static final long serialVersionUID = 1L;
   public NodeToken f0;
   public Name f1;
   public NodeToken f2;

   public PackageDeclaration(NodeToken n0, Name n1, NodeToken n2) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
   }

   /**
    * Short form that creates the "package" and ";" tokens, so only the Name must be supplied.
    */
   public PackageDeclaration(Name n1) {
      f0 = new NodeToken("package");
      f1 = n1;
      f2 = new NodeToken(";");
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
