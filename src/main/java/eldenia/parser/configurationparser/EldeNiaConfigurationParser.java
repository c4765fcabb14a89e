package eldenia.parser.configurationparser;

import eldenia.parser.configurationparser.syntaxtree.Argument;
import eldenia.parser.configurationparser.syntaxtree.Configuration;
import eldenia.parser.configurationparser.syntaxtree.Entity;
import eldenia.parser.configurationparser.syntaxtree.EntityType;
import eldenia.parser.configurationparser.syntaxtree.Link;
import eldenia.parser.configurationparser.syntaxtree.LinkType;
import eldenia.parser.configurationparser.syntaxtree.Linklet;
import eldenia.parser.configurationparser.syntaxtree.MappingLink;
import eldenia.parser.configurationparser.syntaxtree.MappingStatement;
import eldenia.parser.xml.NullNode;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Parses the EldeNia configuration contained in a EldeNia XML document and
 * generates an object model to allow easier processing.
 * <br>
 * The generated configuration is returned by the {@link #parse(Document)}
 * method.
 * <br>
 * A configuration consists of the configuration info followed by linklets.
 * Each linklet holds a target link, a source link, optional argument
 * mappings and optional conditionals.
 *
 */
public class EldeNiaConfigurationParser {
    
    /**Empty Constructor doing nothing.
     */
    public EldeNiaConfigurationParser() {
        super();
    }

    /**
     * Parses the XML representation of the configuration. Calling this
     * parser means starting the configuration parsing process.
     * @param xmldoc the DOM tree of the document to be parsed
     * @return the parsed XML Document converted to an object model
     */
    public Configuration parse(Document xmldoc) {
        // The cast requires a DOM implementation that supports traversal. Otherwise a
        // ClassCastException is thrown.
        DocumentTraversal xmltrav = (DocumentTraversal)xmldoc;
        // Attribute nodes are not part of the document tree, so the iterator visits only elements,
        // in document order. Attribute values are read through getProperty.
        NodeIterator iterator = xmltrav.createNodeIterator(xmldoc,
            NodeFilter.SHOW_ELEMENT | NodeFilter.SHOW_ATTRIBUTE, null, true);
        
        Configuration configuration = new Configuration();
        
        // Every step consumes nodes from the same iterator, so the steps must run in the element
        // order of the XML: configuration info first, then the linklets.
        parseConfigurationInfo(iterator, configuration);
        parseLinklets(iterator, configuration);        
        
        return configuration;
    }
    
    /**
     * Parses the ConfigurationInfo part of the configuration.
     * @param iterator the node iterator on the XML tree of the config file
     * @param configuration the object model of the configuration that is 
     * to be filled with data
     */
    private void parseConfigurationInfo(NodeIterator iterator, Configuration configuration) {
        
        // The first element returned is the document element, so the configuration info comes from
        // the root's attributes. A missing attribute becomes an empty string.
        String configname;
        String servicename;
        String packagename;
        String componentname;
        
        /* first the node containing the configuration info */
        Node configinfoNode = getNextNode(iterator);
        
        /* get the configuration info values */
        configname = getProperty(configinfoNode, "configurationname");
        servicename = getProperty(configinfoNode, "configuredservice");
        packagename = getProperty(configinfoNode, "configuredpackage");
        componentname = getProperty(configinfoNode, "configuredcomponent");
        
        configuration.setConfigurationName(configname);
        configuration.setConfiguredService(servicename);
        configuration.setConfiguredPackage(packagename);
        configuration.setConfiguredComponentName(componentname);
    }

    /**
     * Parses all linklets of one configuration.
     * @param iterator the Node iterator on the XML tree of the config file
     * @param configuration the object model representation of the configuration
     * that is to be filled with information
     */
    private void parseLinklets(NodeIterator iterator, Configuration configuration) {
        
        /* node containing the start of the linklet XML representation */
        getNextNode(iterator);
        /* next node containing the XML representation of a linklet */
         Node linkletNode = getNextNode(iterator);
                
        /* parse all linklets */
        while(linkletNode.getNodeName().equals("linklet")) {
            // The children of a linklet are read in fixed order: target link, source link,
            // argument mappings, conditionals. getNextNode never returns null, so the loop's name
            // test needs no null check.
            Linklet linklet = new Linklet();
            String linkletname = getProperty(linkletNode, "name");
            
            linklet.setLinkletName(linkletname);
            
            /* now parse the target link */
            Link targetlink = new Link();
            // parseLink starts at the link element itself, whose type attribute gives the link
            // type.
            parseLink(iterator, targetlink);
            
            linklet.setTargetLink(targetlink);
            
            /* now add the source link */
            Link sourcelink = new Link();
            parseLink(iterator, sourcelink);
            
            linklet.setSourceLink(sourcelink);
            
            /* now parse mappings */
            parseMappings(iterator, linklet);
            
            /* now parse conditionals */
            parseConditionals(iterator, linklet);
                
            /* finally, add the linklet to the configuration */
            configuration.addLinklet(linklet);
            
            /* get next linklet node */
            linkletNode = getNextNode(iterator);
        }
    }

    /**
     * Parses one link representation and fills it into the incoming linklet.
     * @param iterator the node iterator of the configfile to get values
     * @param link the object model representation of a link 
     */
    private void parseLink(NodeIterator iterator, Link link) {
        String sourcename;
        String sourcetype;
        EntityType entitytype;
        
        /* node containing the link type */
        Node linktypeNode = getNextNode(iterator);
        
        sourcetype = getProperty(linktypeNode, "type");
        LinkType linktype = getLinkType(sourcetype);
        
        link.setLinkType(linktype);
        
        /* next get the entity, i.e. component or service */
        Node sourceNode = getNextNode(iterator);
        sourcetype = getProperty(sourceNode, "type");
        sourcename = getProperty(sourceNode, "name");
        entitytype = getEntityType(sourcetype);
            
        link.setEntity(new Entity(entitytype, sourcename));
            
        /* get the operation name */
        Node operationNode = getNextNode(iterator);
        sourcename = getProperty(operationNode, "name");
            
        link.setOperation(sourcename);        
        
        /* node containing the "arguments"-keyword */
         Node argumentsNode = getNextNode(iterator);
        
        /* not-null argument list? -> there are parameters! */
        if(argumentsNode.getNodeName().equals("arguments")) {

             Node argumentNode = getNextNode(iterator);
            
            /* parse arguments */
            while(argumentNode.getNodeName().equals("argument")) {
                
                String argname = getProperty(argumentNode, "name");
                String argtype = getProperty(argumentNode, "type");
                Argument argument = new Argument(argtype, argname);
                
                link.addArgument(argument);
                
                /* get next argument node */
                argumentNode = getNextNode(iterator);
            }
        }
        // Steps back one node, so the element that ended this link is returned again by the next
        // getNextNode. Without this the caller would skip that element.
        iterator.previousNode();
    }

    /**
     * Parses all mappings of one linklet and fills them into the specified linklet object.
     * @param iterator the node iterator to get values from the config XML tree
     * @param linklet the object model representation of a linklet
     */
    private void parseMappings(NodeIterator iterator, Linklet linklet) {
        
        /* now parse all mappings */
        Node mappingsNode = getNextNode(iterator);
        // When there is no argumentmappings element, the node just read belongs to the next
        // section. The step back at the end returns it to the iterator.
        if(mappingsNode.getNodeName().equals("argumentmappings")) {
            
            Node mappingNode = getNextNode(iterator);
            
            /* while there's another mapping */
            while(mappingNode.getNodeName().equals("argumentmapping")) {
                
                String parname = getProperty(mappingNode, "upon");                
                String parnum = getProperty(mappingNode, "type");


                /* get the mapped link */
                 Node mappedlinkNode = getNextNode(iterator);
                
                if(mappedlinkNode.getNodeName().equals("link")) {
                    // Pushes the link element back so parseLink reads it as its link-type node.
                    iterator.previousNode();
                
                    /* parse mapping link */
                    MappingLink mappinglink = new MappingLink();
                    parseLink(iterator, mappinglink);
                    linklet.addArgumentMapping(parnum, parname, mappinglink);
                }
             
                // A mapped node that is neither link nor statement is consumed, and the mapping is
                // dropped.
                if(mappedlinkNode.getNodeName().equals("statement")) {
                    MappingStatement mappingstatement = new MappingStatement(getProperty(mappedlinkNode, "code"));
                    linklet.addArgumentMapping(parnum, parname, mappingstatement);
                }
                
                /* get next mapping */
                mappingNode = getNextNode(iterator);
            }
        }
        // Gives back the element that ended the mappings, so parseConditionals sees it first.
        iterator.previousNode();
    }

    /**
     * @param string the link type name
     * @return Returns the link type enum object represented by the String string.
     */
    private LinkType getLinkType(String string) {
        
        if(string.equals("connect")) { 
            return LinkType.CONNECT;
            
        }
        else if(string.equals("expose")) { 
            return LinkType.EXPOSE;
            
        }
        else if(string.equals("before")) { 
            return LinkType.BEFORE;
            
        }
        else if(string.equals("after")) { 
            return LinkType.AFTER;
            
        }
        else if(string.equals("around")) { 
            return LinkType.AROUND;
            
        }
        else if(string.equals("for")) { 
            return LinkType.FOR;
            
        }
        else if(string.equals("as")) { 
            return LinkType.AS;
        }        
        // Matching is exact and case-sensitive. Any other string, including the empty one from a
        // missing attribute, returns VOID.
        return LinkType.VOID;
    }
    
    /**
     * Parses all pointcut conditionals of one linklet and fills them into the specified linklet object.
     * @param iterator the node iterator to get values from the config XML tree
     * @param linklet the object model representation of a linklet
     */
    private void parseConditionals(NodeIterator iterator, Linklet linklet) {
        
        /* now parse all conditionals */
        Node conditionalsNode = getNextNode(iterator);
        if(conditionalsNode.getNodeName().equals("conditionals")) {            
        	/* get the conditional link */
            Node conditionallinkNode = getNextNode(iterator);           
        
            /* while there's another conditional */
            while(conditionallinkNode.getNodeName().equals("link")) {
            	// Pushed back so parseLink starts at the link element. parseLink's own step back
            	// then makes the next getNextNode return the element after this link.
            	iterator.previousNode();           
            
                /* parse conditional link */
                Link conditionallink = new Link();
                parseLink(iterator, conditionallink);                
                linklet.addCondition(conditionallink);            
             
                /* get next conditional */
                conditionallinkNode = getNextNode(iterator);
            }
        }
        // Gives back the element that ended the conditionals, which starts the next linklet or
        // ends the loop in parseLinklets.
        iterator.previousNode();
    }

    /**
     * @param string the name of the entity type
     * @return Returns the Entity type represented by the String string.
     */
    private EntityType getEntityType(String string) {
        
        if(string.equals("component")) {
            return EntityType.COMPONENT;
            
        } else {
            // Only the exact string "component" gives COMPONENT. Everything else, including a
            // missing attribute, is a SERVICE.
            return EntityType.SERVICE;
        }
    }

    /**
     * returns the value of a specific attribute name in the form "name=value".
     * @param attributeName the name of the attribute for which the value is returned
     * @param node the node which contains the attribute which is to be evaluated
     * @return Returns the attribute value retrieved from the XML node.
     */
    private String getProperty(Node node, String attributeName) {
        NamedNodeMap map = node.getAttributes();
        
        if(map.getNamedItem(attributeName) != null) {
            // A missing attribute yields an empty string rather than null, so callers compare with
            // equals without a null check.
            return map.getNamedItem(attributeName).getNodeValue();
        } else {
            return "";
        }
    }
    
    /**
     * Retrieves the next node from the NodeIterator and converts to a NullNode if there is no other node present
     * 
     * @param iterator the iterator to retrieve the node from
     * @return the next node of the configuration
     */
    private Node getNextNode(NodeIterator iterator) {
    	Node node = iterator.nextNode();
    	if(node == null) {
    		// A NullNode marks the end of the document, so callers can test node names without a
    		// null check.
    		return new NullNode();
    	}
    	return node;
    }
}
