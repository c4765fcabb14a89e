/*
 * Declares one visit overload per syntax-tree node type of the connector grammar. Each overload
 * takes the node and a caller-supplied context object and returns an Object, so one implementation
 * can compute a value per node and pass state down through argu. Java picks the overload at
 * compile time from the declared type of the node expression, not from its runtime class. The
 * first group covers generic containers and tokens, and the second covers grammar constructs from
 * the connector down to embedded Java code.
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
 * Implementations decide what argu carries and what each visit returns; the interface itself
 * places no null or ordering rules on either.
 */
public interface ObjectVisitor {
   /**
    * These five overloads handle the generic node shapes (lists, optional lists, optionals,
    * sequences and tokens) that wrap the grammar-specific nodes below.
    */
   public Object visit(NodeList n, Object argu);
   public Object visit(NodeListOptional n, Object argu);
   public Object visit(NodeOptional n, Object argu);
   public Object visit(NodeSequence n, Object argu);
   public Object visit(NodeToken n, Object argu);

   public Object visit(Connector n, Object argu);
   public Object visit(PackageDeclaration n, Object argu);
   public Object visit(ImportDeclaration n, Object argu);
   public Object visit(ConnectorDeclaration n, Object argu);
   public Object visit(ConnectorBody n, Object argu);
   public Object visit(ConnectionPoint n, Object argu);
   public Object visit(ConnectionPointName n, Object argu);
   public Object visit(ArgumentList n, Object argu);
   /**
    * The only overload with a third parameter, so a caller visiting an Argument must also supply
    * componentname along with argu.
    */
   public Object visit(Argument n, Object argu,String componentname);
   public Object visit(ContextSpecification n, Object argu);
   public Object visit(ConditionalOrExpression n, Object argu);
   public Object visit(ConditionalAndExpression n, Object argu);
   public Object visit(Condition n, Object argu);
   public Object visit(SingleProperty n, Object argu);
   public Object visit(DoubleProperty n, Object argu);
   public Object visit(ReturnProperty n, Object argu);
   public Object visit(ConnectionMappings n, Object argu);
   public Object visit(ConnectionMapping n, Object argu);
   public Object visit(ConnectionCondition n, Object argu);
   public Object visit(Name n, Object argu);
   public Object visit(JavaCode n, Object argu);
}
