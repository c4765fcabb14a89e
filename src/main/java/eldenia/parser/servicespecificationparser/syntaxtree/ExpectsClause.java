/*
 * Syntax tree node for an expects clause: a leading token f0, the InterfaceList f1 and a closing
 * token f2, set by the constructor and walked through either kind of visitor.
 */
package eldenia.parser.servicespecificationparser.syntaxtree;

public class ExpectsClause implements Node {
   private static final long serialVersionUID = 1L;
   public NodeToken f0;
   public InterfaceList f1;
   public NodeToken f2;

   public ExpectsClause(NodeToken n0, InterfaceList n1, NodeToken n2) {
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
