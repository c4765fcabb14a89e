package eldenia.parser.configurationparser.syntaxtree;

import eldenia.parser.configurationparser.visitor.ObjectVisitor;
import eldenia.parser.configurationparser.visitor.Visitor;

/**
 * This class represents an entity (typically a component or service) in the software model.
 */
public class Entity implements ConfigurationElement {

	/**
	 * Type and name are stored as given, without checks. A null type later makes PrettyPrinter
	 * throw when it prints the entity.
	 */
	private EntityType entitytype;
	private String entityname;

	/**
	 * Constructor for the class.
	 * 
	 * @param entitytype
	 *            The type of the entity.
	 * @param entityname
	 *            The name of the entity.
	 */
	public Entity(EntityType entitytype, String entityname) {

		this.entitytype = entitytype;
		this.entityname = entityname;

	}

	/**
	 * Sets the type of the entity.
	 * 
	 * @param entitytype
	 *            The type of the entity.
	 */
	public void setEntityType(EntityType entitytype) {

		this.entitytype = entitytype;

	}

	/**
	 * Gets the type of the entity.
	 * 
	 * @return The type of the entity.
	 */
	public EntityType getEntityType() {

		return this.entitytype;

	}

	/**
	 * Sets the name of the entity.
	 * 
	 * @param entityname
	 *            The name of the entity.
	 */
	public void setEntityName(String entityname) {

		this.entityname = entityname;

	}

	/**
	 * Gets the name of the entity.
	 * 
	 * @return The name of the entity.
	 */
	public String getEntityName() {

		return this.entityname;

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

		// Entity has a single ObjectVisitor overload, while Link also passes a source flag.
		visitor.visit(this);

	}

}
