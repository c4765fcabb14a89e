/*
 * Root node of a parsed service specification: an optional node f0, an optional list f1, the
 * ServiceSpecification f2 and a final token f3, each set once by the constructor.
 */
package eldenia.parser.servicespecificationparser.syntaxtree;

public class EldeNiaServiceSpecification implements Node {
   private static final long serialVersionUID = 1L;
   public NodeOptional f0;
   public NodeListOptional f1;
   public ServiceSpecification f2;
   public NodeToken f3;

   public EldeNiaServiceSpecification(NodeOptional n0, NodeListOptional n1, ServiceSpecification n2, NodeToken n3) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
      f3 = n3;
   }

   /**
    * Each accept passes this node to the visitor's overload for its own type; the ObjectVisitor
    * form returns that visit's result.
    */
   public void accept(eldenia.parser.servicespecificationparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.servicespecificationparser.visitor.ObjectVisitor v) {
      return v.visit(this);
   }
}
