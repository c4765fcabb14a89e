/*
 * Wraps a child that may be absent: node is null when nothing was given, and present() tests for
 * that. Visitors receive the wrapper itself, not the child.
 */
package eldenia.parser.connectorparser.syntaxtree;

/**
 * Represents an optional grammar node f0 = [ node ]
 */
public class NodeOptional implements Node {
    
    public NodeOptional() {
        node = null;
    }
    
    /**
     * Passing null here leaves the node absent, and a later addNode call can still set it.
     */
    public NodeOptional(final Node n) {
        addNode(n);
    }
    

    public void addNode(final Node n) {
        // A second set throws an Error, which is unchecked, so each optional holds at most one
        // child.
        if (node != null) throw new Error("Attempt to set optional node twice");
        node = n;
    }
    

    public void accept(final eldenia.parser.connectorparser.visitor.Visitor v) {
        v.visit(this);
    }
    
    public Object accept(final eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
        return v.visit(this,null);
    }
    
    public boolean present() {
        return node != null;
    }
    
    public Node node;
    private static final long serialVersionUID = 1L;
}
