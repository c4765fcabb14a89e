/*
 * Syntax tree node for the service declaration itself: tokens f0, f1 and f3, an optional node f2,
 * the ServiceSpecificationBody f4 and a last token f5.
 */
package eldenia.parser.servicespecificationparser.syntaxtree;

public class ServiceSpecification implements Node {
   private static final long serialVersionUID = 1L;
   public NodeToken f0;
   public NodeToken f1;
   public NodeOptional f2;
   public NodeToken f3;
   public ServiceSpecificationBody f4;
   public NodeToken f5;

   /**
    * The constructor only stores its six arguments in order, so n4 must be the body.
    */
   public ServiceSpecification(NodeToken n0, NodeToken n1, NodeOptional n2, NodeToken n3, ServiceSpecificationBody n4, NodeToken n5) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
      f3 = n3;
      f4 = n4;
      f5 = n5;
   }

   public void accept(eldenia.parser.servicespecificationparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.servicespecificationparser.visitor.ObjectVisitor v) {
      return v.visit(this);
   }
}
