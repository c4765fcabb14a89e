/*
 * Declares the same node types as the argument-passing visitor, but as void overloads with no
 * context parameter, so an implementation visits for side effects and keeps any state in its own
 * fields. Java picks the overload at compile time from the declared type of the node passed in.
 */
package eldenia.parser.connectorparser.visitor;

import eldenia.parser.connectorparser.syntaxtree.Argument;
import eldenia.parser.connectorparser.syntaxtree.ArgumentList;
import eldenia.parser.connectorparser.syntaxtree.Condition;
import eldenia.parser.connectorparser.syntaxtree.ConditionalAndExpression;
import eldenia.parser.connectorparser.syntaxtree.ConditionalOrExpression;
import eldenia.parser.connectorparser.syntaxtree.ConnectionCondition;
import eldenia.parser.connectorparser.syntaxtree.ConnectionMapping;
import eldenia.parser.connectorparser.syntaxtree.ConnectionMappings;
import eldenia.parser.connectorparser.syntaxtree.ConnectionPoint;
import eldenia.parser.connectorparser.syntaxtree.ConnectionPointName;
import eldenia.parser.connectorparser.syntaxtree.Connector;
import eldenia.parser.connectorparser.syntaxtree.ConnectorBody;
import eldenia.parser.connectorparser.syntaxtree.ConnectorDeclaration;
import eldenia.parser.connectorparser.syntaxtree.ContextSpecification;
import eldenia.parser.connectorparser.syntaxtree.DoubleProperty;
import eldenia.parser.connectorparser.syntaxtree.ImportDeclaration;
import eldenia.parser.connectorparser.syntaxtree.JavaCode;
import eldenia.parser.connectorparser.syntaxtree.Name;
import eldenia.parser.connectorparser.syntaxtree.NodeList;
import eldenia.parser.connectorparser.syntaxtree.NodeListOptional;
import eldenia.parser.connectorparser.syntaxtree.NodeOptional;
import eldenia.parser.connectorparser.syntaxtree.NodeSequence;
import eldenia.parser.connectorparser.syntaxtree.NodeToken;
import eldenia.parser.connectorparser.syntaxtree.PackageDeclaration;
import eldenia.parser.connectorparser.syntaxtree.ReturnProperty;
import eldenia.parser.connectorparser.syntaxtree.SingleProperty;

/**
 * An implementation must store any result of a traversal itself, since no visit method returns a
 * value or receives a context object.
 */
public interface Visitor {
   /**
    * Overloads for the generic container and token nodes that the grammar nodes below are built
    * from.
    */
   public void visit(NodeList n);
   public void visit(NodeListOptional n);
   public void visit(NodeOptional n);
   public void visit(NodeSequence n);
   public void visit(NodeToken n);

   /**
    * One overload per connector-grammar construct, running from the top-level connector through
    * declarations, connection points, conditions and mappings down to names and Java code.
    */
   public void visit(Connector n);
   public void visit(PackageDeclaration n);
   public void visit(ImportDeclaration n);
   public void visit(ConnectorDeclaration n);
   public void visit(ConnectorBody n);
   public void visit(ConnectionPoint n);
   public void visit(ConnectionPointName n);
   public void visit(ArgumentList n);
   /**
    * Unlike its counterpart in the argument-passing visitor, visiting an Argument here takes no
    * component name.
    */
   public void visit(Argument n);
   public void visit(ContextSpecification n);
   public void visit(ConditionalOrExpression n);
   public void visit(ConditionalAndExpression n);
   public void visit(Condition n);
   public void visit(SingleProperty n);
   public void visit(DoubleProperty n);
   public void visit(ReturnProperty n);
   public void visit(ConnectionMappings n);
   public void visit(ConnectionMapping n);
   public void visit(ConnectionCondition n);
   public void visit(Name n);
   public void visit(JavaCode n);
}
