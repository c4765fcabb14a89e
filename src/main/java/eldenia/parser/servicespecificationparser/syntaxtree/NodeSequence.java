package eldenia.parser.servicespecificationparser.syntaxtree;

import java.util.Vector;

/**
 * Represents a sequence of nodes nested within a choice, list, optional list or optional node.
 */
public class NodeSequence implements Node {
   private static final long serialVersionUID = 1L;
   private Vector<Node> nodes = new Vector<Node>();

   public NodeSequence(Node n0, Node n1) {
      nodes.addElement(n0);
      nodes.addElement(n1);
   }
   public Node elementAt(int i) {
      return nodes.elementAt(i);
   }
   public int size() {
      return nodes.size();
   }

   public void accept(eldenia.parser.servicespecificationparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.servicespecificationparser.visitor.ObjectVisitor v) {
      return v.visit(this);
   }
}
