/*
 * Syntax-tree node for an or-expression, one level above the and-expression: f0 holds a
 * ConditionalAndExpression and f1 an optional continuation. accept passes the node itself to the
 * given visitor.
 */
package eldenia.parser.connectorparser.syntaxtree;

public
class ConditionalOrExpression implements Node {
   private static final long serialVersionUID = 1L;
   public ConditionalAndExpression f0;
   public NodeOptional f1;

   public ConditionalOrExpression(ConditionalAndExpression n0, NodeOptional n1) {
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
