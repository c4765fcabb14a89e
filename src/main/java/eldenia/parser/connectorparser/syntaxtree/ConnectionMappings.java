/*
 * Syntax-tree node holding all connection mappings as a NodeListOptional in f0, which may be
 * empty. accept passes this node to the visitor, not each entry.
 */
package eldenia.parser.connectorparser.syntaxtree;

public
class ConnectionMappings implements Node {
   private static final long serialVersionUID = 1L;
   public NodeListOptional f0;

   public ConnectionMappings(NodeListOptional n0) {
      f0 = n0;
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
