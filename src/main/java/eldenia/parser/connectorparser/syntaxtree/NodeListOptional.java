/*
 * Holds the children of a zero-or-more grammar list in insertion order in a public Vector. Element
 * access delegates to that Vector. Both accept methods hand the list itself to the visitor, with a
 * null argument for the ObjectVisitor.
 */
package eldenia.parser.connectorparser.syntaxtree;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Represents an optional grammar list f0 = ( node )*
 */
public class NodeListOptional implements NodeListInterface {
    
    public void addNode(final Node n) {
        nodes.addElement(n);
    }
    
    public Node elementAt(final int i) {
        return nodes.elementAt(i);
    }
    
    public Enumeration<Node> elements() {
        return nodes.elements();
    }
    
    public int size() {
        return nodes.size();
    }
    
    /**
     * False exactly when no node was added, which is the empty case a ( node )* list allows.
     */
    public boolean present() {
        return nodes.size() != 0;
    }
    
    public void accept(final eldenia.parser.connectorparser.visitor.Visitor v) {
        v.visit(this);
    }
    
    public Object accept(final eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
        return v.visit(this,null);
    }
    
    /**
     * Public, so visitors may read or change it directly, and present() reflects any such change.
     */
    public Vector<Node> nodes = new Vector<Node>();
    private static final long serialVersionUID = 1L;
}
