/*
 * Syntax-tree node for an and-expression: a Condition in f0, followed by an optional continuation
 * in f1. Test f1 with present() before reading f1.node.
 */
package eldenia.parser.connectorparser.syntaxtree;

public
class ConditionalAndExpression implements Node {
   private static final long serialVersionUID = 1L;
   public Condition f0;
   public NodeOptional f1;

   public ConditionalAndExpression(Condition n0, NodeOptional n1) {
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
