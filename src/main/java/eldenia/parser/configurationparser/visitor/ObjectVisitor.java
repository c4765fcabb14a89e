/*
 * Counterpart of Visitor whose visit methods return an Object; Configuration, Linklet, Link and
 * Entity reach it through their accept(ObjectVisitor) overload.
 */
package eldenia.parser.configurationparser.visitor;

import eldenia.parser.configurationparser.syntaxtree.Argument;
import eldenia.parser.configurationparser.syntaxtree.Configuration;
import eldenia.parser.configurationparser.syntaxtree.Entity;
import eldenia.parser.configurationparser.syntaxtree.Link;
import eldenia.parser.configurationparser.syntaxtree.Linklet;

/**
 * Interface for visitors that return an object after performing their task.
 */
public interface ObjectVisitor {

	public Object visit(Configuration configuration);

	public Object visit(Linklet linklet);

	/**
	 * Link.accept(ObjectVisitor) calls this with isnested set to false.
	 */
	public Object visit(Link link, boolean isnested);

	public Object visit(Entity entity);

	public Object visit(Argument argument);

}
