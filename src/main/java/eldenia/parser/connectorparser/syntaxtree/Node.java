package eldenia.parser.connectorparser.syntaxtree;

/**
 * The interface which nodes in the abstract syntax tree must implement.
 */
public interface Node extends java.io.Serializable {
   /**
    * Both overloads are required: one for plain visitors, one that returns a result.
    */
   void accept(eldenia.parser.connectorparser.visitor.Visitor v);
   Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v);
}
