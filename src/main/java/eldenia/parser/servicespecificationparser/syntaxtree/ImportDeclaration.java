/*
 * Syntax tree node for one import: a leading token f0, the imported Name f1, an optional trailing
 * node f2 and an ending token f3; accept hands the node to a Visitor or returns an ObjectVisitor's
 * result.
 */
package eldenia.parser.servicespecificationparser.syntaxtree;

public class ImportDeclaration implements Node {
   private static final long serialVersionUID = 1L;
   public NodeToken f0;
   public Name f1;
   public NodeOptional f2;
   public NodeToken f3;

   public ImportDeclaration(NodeToken n0, Name n1, NodeOptional n2, NodeToken n3) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
      f3 = n3;
   }

   public void accept(eldenia.parser.servicespecificationparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.servicespecificationparser.visitor.ObjectVisitor v) {
      return v.visit(this);
   }
}
