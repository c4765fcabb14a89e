package eldenia.parser.configurationparser.syntaxtree;

import eldenia.parser.configurationparser.visitor.ObjectVisitor;
import eldenia.parser.configurationparser.visitor.Visitor;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class represents a link in the software model. The link represents a transition from a linklet.
 */
public class Link implements ConfigurationElement {

	/**
	 * Operation and entity start null. The argument list starts empty and keeps insertion order.
	 */
	private Entity entity;
	private String operation;
	private Vector<Argument> arguments;
	private LinkType linktype;

	/**
	 * Constructor for the class.
	 */
	public Link() {

		this.arguments = new Vector<Argument>();
		// Stays null until setLinkType is called. PrettyPrinter dereferences it, so a link that is
		// printed needs a type.
		this.linktype = null;

	}

	/**
	 * Sets the entity of the link.
	 * 
	 * @param entity
	 *            The entity of the link.
	 */
	public void setEntity(Entity entity) {

		this.entity = entity;

	}

	/**
	 * Gets the entity of the link.
	 * 
	 * @return The entity of the link.
	 */
	public Entity getEntity() {

		return this.entity;

	}

	/**
	 * Sets the type of the link.
	 * 
	 * @param linktype
	 *            The type of the link.
	 */
	public void setLinkType(LinkType linktype) {

		this.linktype = linktype;

	}

	/**
	 * Gets the type of the link.
	 * 
	 * @return The type of the link.
	 */
	public LinkType getLinkType() {

		return this.linktype;

	}

	/**
	 * Sets the operation (method) of the link.
	 * 
	 * @param operation
	 *            The operation (method) of the link.
	 */
	public void setOperation(String operation) {

		this.operation = operation;

	}

	/**
	 * Gets the operation (method) of the link.
	 * 
	 * @return The operation (method) of the link.
	 */
	public String getOperation() {

		return this.operation;

	}

	/**
	 * Adds an argument to the argument list of the link.
	 * 
	 * @param argument
	 *            The argument to be added.
	 */
	public void addArgument(Argument argument) {

		this.arguments.add(argument);

	}

	/**
	 * Gets an iterator containing all arguments of the link.
	 * 
	 * @return The argument iterator.
	 */
	public Iterator<Argument> getArguments() {

		// The iterator runs over the internal list: its remove deletes the argument, and adding
		// during iteration throws ConcurrentModificationException.
		return this.arguments.iterator();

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

		// Always reports the link as not a source. A caller visiting a source link calls
		// visitor.visit(link, true) itself.
		visitor.visit(this, false);

	}

}
