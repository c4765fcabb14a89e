/*
 * Declares the same fourteen-method visitor over the service specification syntax tree as the
 * Object-returning form, but each visit returns nothing. An implementation that gathers
 * information must therefore keep it in its own fields while walking the tree. The methods cover
 * five generic node shapes and nine grammar-specific node types, and an implementer must provide
 * all of them.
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

public interface Visitor {
   /**
    * Generic node shapes come first.
    */
   public void visit(NodeList n);
   public void visit(NodeListOptional n);
   public void visit(NodeOptional n);
   public void visit(NodeSequence n);
   public void visit(NodeToken n);

   /**
    * Grammar-specific node types follow, one for each rule.
    */
   public void visit(EldeNiaServiceSpecification n);
   public void visit(PackageDeclaration n);
   public void visit(ImportDeclaration n);
   public void visit(ServiceSpecification n);
   public void visit(ServiceSpecificationBody n);
   public void visit(ProvidesClause n);
   public void visit(ExpectsClause n);
   public void visit(InterfaceList n);
   public void visit(Name n);
}
