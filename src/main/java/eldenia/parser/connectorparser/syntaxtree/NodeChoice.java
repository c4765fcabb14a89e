package eldenia.parser.connectorparser.syntaxtree;

/**
 * Represents a grammar choice of node f0 | f1 | f2...
 */
public class NodeChoice implements Node {
    
    /**
     * Leaves which at -1, so for nodes built this way which does not identify the alternative.
     */
    public NodeChoice(final Node n) {
        this(n, -1);
    }
    
    public NodeChoice(final Node n, final int w) {
        this.choice = n;
        which = w;
    }
    

    /**
     * Delegates to the chosen node, so visitors never receive the NodeChoice itself; choice must
     * not be null.
     */
    public void accept(final eldenia.parser.connectorparser.visitor.Visitor v) {
        choice.accept(v);
    }
    

    public Object accept(final eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
        return choice.accept(v);
    }
    
    /**
     * The choice made for the node.
     */
    public Node choice;
    
    /**
     * Which choice made for the node.
     */
    public int which;
    
    private static final long serialVersionUID = 1L;
}
