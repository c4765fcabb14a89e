/*
 * Syntax tree node for a service's body: a required ProvidesClause f0 and an optional node f1
 * whose node is null when that part was not written.
 */
package eldenia.parser.servicespecificationparser.syntaxtree;

public class ServiceSpecificationBody implements Node {
   private static final long serialVersionUID = 1L;
   public ProvidesClause f0;
   public NodeOptional f1;

   public ServiceSpecificationBody(ProvidesClause n0, NodeOptional n1) {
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
