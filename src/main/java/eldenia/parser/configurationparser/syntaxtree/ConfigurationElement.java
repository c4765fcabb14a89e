package eldenia.parser.configurationparser.syntaxtree;

import eldenia.parser.configurationparser.visitor.ObjectVisitor;
import eldenia.parser.configurationparser.visitor.Visitor;

/**
 * This interface represents an element of a configuration in the software model.
 */
public interface ConfigurationElement {

	/**
	 * Accepts a visitor.
	 * 
	 * @param visitor
	 *            The visitor to be accepted.
	 */
	public void accept(Visitor visitor);

	/**
	 * Accepts an object visitor.
	 * 
	 * @param visitor
	 *            The object visitor to be accepted.
	 */
	public void accept(ObjectVisitor visitor);

}
