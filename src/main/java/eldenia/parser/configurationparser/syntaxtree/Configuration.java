package eldenia.parser.configurationparser.syntaxtree;

import eldenia.parser.configurationparser.visitor.ObjectVisitor;
import eldenia.parser.configurationparser.visitor.Visitor;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class represents a configuration of the software model.
 */
public class Configuration implements ConfigurationElement {

	/**
	 * All four strings start null; only the linklet list is created in the constructor, so reading
	 * a name before it is set returns null.
	 */
	private String configurationname;
	private String configuredservice;
	private String configuredcomponentname;
	private String configuredpackage;
	private Vector<Linklet> linklets;

	/**
	 * Constructor for the class.
	 */
	public Configuration() {

		linklets = new Vector<Linklet>();

	}

	/**
	 * Sets the name of the configuration.
	 * 
	 * @param configurationname
	 *            The name of the configuration.
	 */
	public void setConfigurationName(String configurationname) {

		this.configurationname = configurationname;

	}

	/**
	 * Gets the name of the configuration.
	 * 
	 * @return The name of the configuration.
	 */
	public String getConfigurationName() {

		return this.configurationname;

	}

	/**
	 * Sets the name of the configured component.
	 * 
	 * @param configuredcomponentname
	 *            The name of the configured component.
	 */
	public void setConfiguredComponentName(String configuredcomponentname) {

		this.configuredcomponentname = configuredcomponentname;

	}

	/**
	 * Gets the name of the configured component.
	 * 
	 * @return The name of the configured component.
	 */
	public String getConfiguredComponentName() {

		return this.configuredcomponentname;

	}

	/**
	 * Sets the package of the configured component.
	 * 
	 * @param configuredpackage
	 *            The package of the configured component.
	 */
	public void setConfiguredPackage(String configuredpackage) {

		this.configuredpackage = configuredpackage;

	}

	/**
	 * Gets the package of the configured component.
	 * 
	 * @return The package of the configured component.
	 */
	public String getConfiguredPackage() {

		return this.configuredpackage;

	}

	/**
	 * Sets the name of the service to be provided.
	 * 
	 * @param configuredservice
	 *            The name of the service to be provided.
	 */
	public void setConfiguredService(String configuredservice) {

		this.configuredservice = configuredservice;

	}

	/**
	 * Gets the name of the service to be provided.
	 * 
	 * @return The name of the service to be provided.
	 */
	public String getConfiguredService() {

		return this.configuredservice;

	}

	/**
	 * Adds a linklet to the configuration.
	 * 
	 * @param linklet
	 *            The linklet to be added.
	 */
	public void addLinklet(Linklet linklet) {

		// Duplicates and null are accepted without checks, and linklets keep the order in which
		// they were added.
		this.linklets.add(linklet);

	}

	/**
	 * Gets an iterator containing all linklets in this configuration.
	 * 
	 * @return The linklet iterator.
	 */
	public Iterator<Linklet> getLinklets() {

		// The iterator runs over the internal list: its remove deletes the linklet from this
		// configuration, and adding a linklet during iteration makes the iterator throw
		// ConcurrentModificationException.
		return this.linklets.iterator();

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

	/**
	 * Returns true if this configuration names a new component.
	 * 
	 * @return True if the configured component name is not empty.
	 */
	public boolean configuresNewComponent() {

		// Requires the component name to have been set, since a null name throws
		// NullPointerException here. An empty name gives false and "Foo" gives true.
		return !this.getConfiguredComponentName().equals("");

	}

}
