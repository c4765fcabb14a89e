/*
 * Wraps one token's text. toString returns that text unchanged, and visitors receive the token
 * itself.
 */
package eldenia.parser.connectorparser.syntaxtree;

/**
 * Represents a single token in the grammar; toString gives its text.
 */
public class NodeToken implements Node {
    
    public NodeToken(final String s) {
        tokenImage = s;
    }
    
    public String toString() {
        return tokenImage;
    }
    
    public void accept(final eldenia.parser.connectorparser.visitor.Visitor v) {
        v.visit(this);
    }
    
    public Object accept(final eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
        return v.visit(this,null);
    }
    
    /**
     * Public and mutable. toString reads it at call time, so any change to it shows up there.
     */
    public String tokenImage;
    private static final long serialVersionUID = 1L;
}
