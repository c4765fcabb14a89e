/*
 * Turns a DOM deployment document into a Deployment object by walking its elements in document
 * order with a single NodeIterator that every helper shares and advances. The root is skipped.
 * Three optional sections (component deployments, configuration deployments, access confinements)
 * are then tried in that fixed order, followed by an optional entry point. Each step reads one
 * node ahead and calls previousNode when the node isn't the one it wants, which leaves that node
 * for the next step; because of this peek-and-step-back pattern, the helpers must run in exactly
 * this order. Missing attributes become empty strings.
 */
package eldenia.parser.deploymentparser;

import eldenia.parser.deploymentparser.syntaxtree.AccessConfinement;
import eldenia.parser.deploymentparser.syntaxtree.ComponentDeployment;
import eldenia.parser.deploymentparser.syntaxtree.ConfigurationDeployment;
import eldenia.parser.deploymentparser.syntaxtree.Deployment;
import eldenia.parser.deploymentparser.syntaxtree.EntryPoint;
import eldenia.parser.xml.NullNode;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/*
  This class provides a Deployment Parser for deployment documents.
 */
public class EldeNiaDeploymentParser
{
    // parses a deployment document
    public Deployment parse (Document doc)
    {
        // The iterator flattens the tree, so a section element is immediately followed by its
        // child elements; the helpers rely on that order rather than on parent-child links.
        NodeIterator treeWalker = ((DocumentTraversal) doc).createNodeIterator (doc, NodeFilter.SHOW_ELEMENT | NodeFilter.SHOW_ATTRIBUTE, null, true);
        Deployment deployment = new Deployment ();
        parseDeployment (treeWalker, deployment);

        // Example: for a root holding deploycomponents with two deploycomponent children, then
        // entrypoint, the component loop consumes both children, peeks entrypoint and steps back.
        // The two section checks below each peek entrypoint and step back again, and
        // parseEntryPoint finally consumes it.
        Node node = getNextNode (treeWalker);
        if (node.getNodeName ().equals ("deploycomponents"))
            parseComponentDeployments (treeWalker, deployment);
        else
            treeWalker.previousNode();
        node = getNextNode (treeWalker);
        if (node.getNodeName ().equals ("deployconfigurations"))
            parseConfigurationDeployments (treeWalker, deployment);
        else
            treeWalker.previousNode();
        node = getNextNode (treeWalker);
        if (node.getNodeName ().equals ("confineaccesses"))
            parseAccessConfinements (treeWalker, deployment);
        else
            treeWalker.previousNode();
        parseEntryPoint (treeWalker, deployment);

        return deployment;
    }

    // skips the root element
    private void parseDeployment (NodeIterator treeWalker, Deployment deployment)
    {
        getNextNode (treeWalker);
    }

    private void parseComponentDeployments (NodeIterator treeWalker, Deployment deployment)
    {
        Node node = getNextNode (treeWalker);
        while (node.getNodeName ().equals ("deploycomponent"))
        {
            ComponentDeployment componentDeployment = new ComponentDeployment ();
            String componenttype = getProperty (node, "componenttype");
            String componentname = getProperty (node, "componentname");
            String componentgroup = getProperty (node, "comonentgroup");
            componentDeployment.setComponentType (componenttype);
            componentDeployment.setComponentName (componentname);
            componentDeployment.setComponentGroup (componentgroup);

            deployment.addComponentDeployment (componentDeployment);
            node = getNextNode (treeWalker);
        }
        // Steps back over the first node that isn't a deploycomponent, so the caller's next read
        // sees it.
        treeWalker.previousNode();        
    }

    private void parseConfigurationDeployments (NodeIterator treeWalker, Deployment deployment)
    {
        Node node = getNextNode (treeWalker);
        while (node.getNodeName ().equals ("deployconfiguration"))
        {
            ConfigurationDeployment configurationDeployment = new ConfigurationDeployment ();
            String configurationType = getProperty (node, "configurationtype");
            String componentgroup = getProperty (node, "comonentgroup");
            configurationDeployment.setConfigurationType (configurationType);
            configurationDeployment.setComponentGroup (componentgroup);

            deployment.addConfigurationDeployment (configurationDeployment);
            node = getNextNode (treeWalker);
        }
        treeWalker.previousNode();
    }

    private void parseAccessConfinements (NodeIterator treeWalker, Deployment deployment)
    {
        Node node = getNextNode (treeWalker);
        while (node.getNodeName ().equals ("accessconfinement"))
        {
            AccessConfinement accessConfinement = new AccessConfinement ();
            String componentname = getProperty (node, "componentname");
            String componentoperation = getProperty (node, "componentoperation");
            String accesstype = getProperty (node, "accesstype");
            accessConfinement.setComponentName (componentname);
            accessConfinement.setComponentOperation (componentoperation);
            accessConfinement.setAccessType (accesstype);

            deployment.addAccessConfinement (accessConfinement);
            node = getNextNode (treeWalker);
        }
        treeWalker.previousNode();
    }

    private void parseEntryPoint (NodeIterator treeWalker, Deployment deployment)
    {
        Node node = getNextNode (treeWalker);
        // On a match, one more node is read and then stepped back over, which leaves the iterator
        // just after the entrypoint element; with no match, the step back leaves the peeked node
        // unconsumed.
        if (node.getNodeName ().equals ("entrypoint"))
        {
            EntryPoint entryPoint = new EntryPoint ();
            String componentname = getProperty (node, "componentname");
            String operationname = getProperty (node, "componentoperation");
            entryPoint.setComponentName (componentname);
            entryPoint.setOperationName (operationname);
            deployment.setEntryPoint (entryPoint);
            getNextNode (treeWalker);
        }
        treeWalker.previousNode();
    }

    private String getProperty (Node node, String propertyName)
    {
        NamedNodeMap attrs = node.getAttributes ();
        // An absent attribute yields the empty string rather than null, so the setters always
        // receive a non-null value.
        if (attrs.getNamedItem (propertyName) != null)
            return attrs.getNamedItem (propertyName).getNodeValue ();
        else
            return "";
    }

    /**
     * Wraps the iterator's null at the end of the document in a NullNode, so callers can call
     * getNodeName without a null check.
     */
    private Node getNextNode (NodeIterator tw)
    {
        Node node = tw.nextNode ();
        if (node == null)
            return new NullNode ();
        else
            return node;
    }
}
