package eldenia.parser.configurationparser.syntaxtree;

import eldenia.parser.configurationparser.visitor.ObjectVisitor;
import eldenia.parser.configurationparser.visitor.Visitor;

/**
 * This class represents an argument of a link's operation: its type and its name.
 */
public class Argument implements ConfigurationElement {

	private String type;
	private String name;

	/**
	 * Constructor for the class.
	 * 
	 * @param type
	 *            The type of the argument.
	 * @param name
	 *            The name of the argument.
	 */
	public Argument(String type, String name) {

		this.type = type;
		this.name = name;

	}

	public String getType() {

		return this.type;

	}

	public String getName() {

		return this.name;

	}

	public void accept(Visitor visitor) {

		visitor.visit(this);

	}

	public void accept(ObjectVisitor visitor) {

		visitor.visit(this);

	}

}
