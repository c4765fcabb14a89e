package eldenia.parser.configurationparser.syntaxtree;

import eldenia.parser.configurationparser.visitor.ObjectVisitor;
import eldenia.parser.configurationparser.visitor.Visitor;

import java.util.HashMap;
import java.util.Vector;

/**
 * This class represents a linklet in the software model. The linklet can be seen as a transition between two
 * object nodes (entities).
 */
public class Linklet implements ConfigurationElement {

	/**
	 * The three links start null and are filled in by setters. The two mapping maps start empty
	 * and share their keys.
	 */
	private String linkletname;
	private Link targetlink;
	private Link sourcelink;
	private Vector<Link> conditions;
	private HashMap<String, MappingClause> argumentmappings;
	private HashMap<String, String> argumentmappingtypes;

	/**
	 * Constructor for the class.
	 */
	public Linklet() {

		this.linkletname = null;
		this.targetlink = null;
		this.sourcelink = null;
		this.conditions = new Vector<Link>();
		this.argumentmappings = new HashMap<String, MappingClause>();
		this.argumentmappingtypes = new HashMap<String, String>();

	}

	/**
	 * Sets the name of the linklet.
	 * 
	 * @param linkletname
	 *            The name of the linklet.
	 */
	public void setLinkletName(String linkletname) {

		this.linkletname = linkletname;

	}

	/**
	 * Gets the name of the linklet.
	 * 
	 * @return The name of the linklet.
	 */
	public String getLinkletName() {

		return this.linkletname;

	}

	/**
	 * Sets the target link of the linklet. This is the link towards the node to which this linklet adds
	 * behaviour to an existing component.
	 * 
	 * @param targetlink
	 *            The target link.
	 */
	public void setTargetLink(Link targetlink) {

		this.targetlink = targetlink;

	}

	/**
	 * Gets the target link of the linklet.
	 * 
	 * @return The target link.
	 */
	public Link getTargetLink() {

		return this.targetlink;

	}

	/**
	 * Sets the source link of the linklet.
	 * 
	 * @param sourcelink
	 *            The source link.
	 */
	public void setSourceLink(Link sourcelink) {

		this.sourcelink = sourcelink;

	}

	/**
	 * Gets the source link of the linklet.
	 * 
	 * @return The source link.
	 */
	public Link getSourceLink() {

		return this.sourcelink;

	}

	/**
	 * Adds an argument mapping for the linklet.
	 * 
	 * @param type
	 *            The type of the mapping.
	 * @param mappingname
	 *            The name of the object member to which the mapping maps.
	 * @param mappingclause
	 *            The clause to be associated with the object member by the mapping.
	 */
	public void addArgumentMapping(String type, String mappingname, MappingClause mappingclause) {

		// Both maps are keyed by mappingname and written together, so they keep the same key set.
		// Adding a name twice replaces both its clause and its type, and HashMap accepts a null
		// name as a key.
		this.argumentmappings.put(mappingname, mappingclause);
		this.argumentmappingtypes.put(mappingname, type);

	}

	/**
	 * Adds a condition expression that must be true for this linklet to add its behaviour to the base behaviour.
	 * 
	 * @param conditionlink
	 *            The condition link.
	 */
	public void addCondition(Link conditionlink) {

		this.conditions.add(conditionlink);

	}

	/**
	 * Gets the list of conditions for this linklet.
	 * 
	 * @return The conditions.
	 */
	public Vector<Link> getConditions() {

		// Returns the internal Vector, so changes made through it alter this linklet's conditions.
		return this.conditions;

	}

	/**
	 * Gets all argument mappings of the linklet.
	 * 
	 * @return The argument mappings.
	 */
	public HashMap<String, MappingClause> getArgumentMappings() {

		// Returns the internal map. Removing an entry through it leaves the matching type entry
		// behind, so the two maps no longer share their keys.
		return this.argumentmappings;

	}
	
	/**
	 * Gets all argument mapping types of the linklet.
	 * 
	 * @return The argument mapping types.
	 */
	public HashMap<String, String> getArgumentMappingTypes() {

		return this.argumentmappingtypes;

	}

	/**
	 * Accepts a visitor.
	 * 
	 * @param visitor
	 *            The visitor to be accepted.
	 */
	public void accept(Visitor visitor) {

		visitor.visit(this);

	}

	/**
	 * Accepts an object visitor.
	 * 
	 * @param visitor
	 *            The object visitor to be accepted.
	 */
	public void accept(ObjectVisitor visitor) {

		visitor.visit(this);

	}

}
