/*
 * Holds the nodes of a repetition that may occur zero or more times, in the order addNode received
 * them, and dispatches the whole list to a visitor.
 */
package eldenia.parser.servicespecificationparser.syntaxtree;

import java.util.Vector;

/**
 * Represents an optional grammar list f0 = ( node )*
 */
public class NodeListOptional implements Node {
   private static final long serialVersionUID = 1L;
   private Vector<Node> nodes = new Vector<Node>();

   public void addNode(Node n) {
      nodes.addElement(n);
   }
   public Node elementAt(int i) {
      return nodes.elementAt(i);
   }
   public int size() {
      return nodes.size();
   }
   /**
    * present is false for an empty list, which is how an absent repetition shows; elementAt throws
    * ArrayIndexOutOfBoundsException for any i outside 0 to size()-1.
    */
   public boolean present() {
      return nodes.size() != 0;
   }

   public void accept(eldenia.parser.servicespecificationparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.servicespecificationparser.visitor.ObjectVisitor v) {
      return v.visit(this);
   }
}
