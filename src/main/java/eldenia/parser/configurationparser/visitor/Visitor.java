/*
 * Visitor whose visit methods return nothing; Configuration, Linklet, Link and Entity each call
 * visit(this) from accept(Visitor), so the overload for the node's class runs.
 */
package eldenia.parser.configurationparser.visitor;

import eldenia.parser.configurationparser.syntaxtree.Argument;
import eldenia.parser.configurationparser.syntaxtree.Configuration;
import eldenia.parser.configurationparser.syntaxtree.Entity;
import eldenia.parser.configurationparser.syntaxtree.Link;
import eldenia.parser.configurationparser.syntaxtree.Linklet;

/**
 * Interface for visitors that return nothing.
 */
public interface Visitor {

	public void visit(Configuration configuration);

	public void visit(Linklet linklet);

	/**
	 * Unlike the ObjectVisitor version, this takes no nesting flag.
	 */
	public void visit(Link link);

	public void visit(Entity entity);

	public void visit(Argument argument);

}
