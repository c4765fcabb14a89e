package eldenia.parser.servicespecificationparser.syntaxtree;

/**
 * The interface which nodes in the abstract syntax tree must implement.
 */
public interface Node extends java.io.Serializable {
   void accept(eldenia.parser.servicespecificationparser.visitor.Visitor v);
   Object accept(eldenia.parser.servicespecificationparser.visitor.ObjectVisitor v);
}
