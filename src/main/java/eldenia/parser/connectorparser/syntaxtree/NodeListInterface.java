package eldenia.parser.connectorparser.syntaxtree;

import java.util.Enumeration;

/**
 * The interface for lists of nodes.
 */
public interface NodeListInterface extends Node {
    /**
     * Add a node.
     * @param n the node to add
     */
    void addNode(Node n);
    
    /**
     * Get the ith node.
     * @param index the index of the node to be
     *     returned; the first node is at index 0
     */
    Node elementAt(int index);
    
    /**
     * Get an enumeration of the nodes in the list.
     */
    Enumeration<Node> elements();
    
    /**
     * Get the number of nodes in the list.
     */
    int size();
    
    /**
     * The visitor is accepted on the list as a whole; elementAt reaches each node by index,
     * starting at 0.
     */
    void accept(eldenia.parser.connectorparser.visitor.Visitor v);
    
    Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v);
}
