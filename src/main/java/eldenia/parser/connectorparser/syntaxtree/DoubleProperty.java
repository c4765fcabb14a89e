package eldenia.parser.connectorparser.syntaxtree;

/**
* A double property tag of a connector:
* a name followed by two parameters
* in parentheses.
*/
public
class DoubleProperty implements Node {
   private static final long serialVersionUID = 1L;
   public Name f0;
   public NodeToken f1;
   public NodeToken f2;
   public NodeToken f3;
   public NodeToken f4;
   public NodeToken f5;

   public DoubleProperty(Name n0, NodeToken n1, NodeToken n2, NodeToken n3, NodeToken n4, NodeToken n5) {
      f0 = n0;
      f1 = n1;
      f2 = n2;
      f3 = n3;
      f4 = n4;
      f5 = n5;
   }

   public void accept(eldenia.parser.connectorparser.visitor.Visitor v) {
      v.visit(this);
   }
   public Object accept(eldenia.parser.connectorparser.visitor.ObjectVisitor v) {
      return v.visit(this,null);
   }
}
