/*
 * Syntax-tree node for a name: the first token in f0 and any further parts in the list f1, which
 * may be empty. A one-part name has an empty f1.
 */
package eldenia.parser.connectorparser.syntaxtree;

public class Name implements Node {
   private static final long serialVersionUID = 1L;
   public NodeToken f0;
   public NodeListOptional f1;

   public Name(NodeToken n0, NodeListOptional n1) {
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
