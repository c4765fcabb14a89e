/*
 * Declares a visitor over the service specification syntax tree in which each visit returns an
 * Object, so a walk over the tree can build and hand back a result. It pairs five generic node
 * shapes (lists, optional lists, optionals, sequences and tokens) with nine grammar-specific node
 * types. An implementer must supply a method for every one, and Java picks the overload by the
 * argument's static type.
 */
package eldenia.parser.servicespecificationparser.visitor;

import eldenia.parser.servicespecificationparser.syntaxtree.ExpectsClause;
import eldenia.parser.servicespecificationparser.syntaxtree.EldeNiaServiceSpecification;
import eldenia.parser.servicespecificationparser.syntaxtree.ImportDeclaration;
import eldenia.parser.servicespecificationparser.syntaxtree.InterfaceList;
import eldenia.parser.servicespecificationparser.syntaxtree.Name;
import eldenia.parser.servicespecificationparser.syntaxtree.NodeList;
import eldenia.parser.servicespecificationparser.syntaxtree.NodeListOptional;
import eldenia.parser.servicespecificationparser.syntaxtree.NodeOptional;
import eldenia.parser.servicespecificationparser.syntaxtree.NodeSequence;
import eldenia.parser.servicespecificationparser.syntaxtree.NodeToken;
import eldenia.parser.servicespecificationparser.syntaxtree.PackageDeclaration;
import eldenia.parser.servicespecificationparser.syntaxtree.ProvidesClause;
import eldenia.parser.servicespecificationparser.syntaxtree.ServiceSpecification;
import eldenia.parser.servicespecificationparser.syntaxtree.ServiceSpecificationBody;

public interface ObjectVisitor {
   /**
    * Generic node shapes; a grammar-specific visit can reach its children through these.
    */
   public Object visit(NodeList n);
   public Object visit(NodeListOptional n);
   public Object visit(NodeOptional n);
   public Object visit(NodeSequence n);
   public Object visit(NodeToken n);

   /**
    * One method for each grammar rule's node type.
    */
   public Object visit(EldeNiaServiceSpecification n);
   public Object visit(PackageDeclaration n);
   public Object visit(ImportDeclaration n);
   public Object visit(ServiceSpecification n);
   public Object visit(ServiceSpecificationBody n);
   public Object visit(ProvidesClause n);
   public Object visit(ExpectsClause n);
   public Object visit(InterfaceList n);
   public Object visit(Name n);
}
