/*
 * Syntax-tree node holding one argument as a NodeChoice in f0. Its accept methods hand the node
 * itself to a Visitor or an ObjectVisitor.
 */
package eldenia.parser.connectorparser.syntaxtree;

public
class Argument  implements Node {
   private static final long serialVersionUID = 1L;
   public NodeChoice f0;

   public Argument(NodeChoice n0) {
      f0 = n0;
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      // This calls the three-argument visit overload and passes null for both extra arguments.
      return v.visit(this,null,null);
   }
}
