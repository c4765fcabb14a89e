/*
 * Prints a configuration tree to standard output depth first. The configuration visit prints its
 * header fields and sends each linklet back through accept. Each linklet prints its target, source
 * and condition links under labelled headers. Each link prints its type, entity, operation and
 * arguments. Nodes call back into this printer via accept, so the output order is set by these
 * methods.
 */
package eldenia.parser.configurationparser.visitor;

import eldenia.parser.configurationparser.syntaxtree.Argument;
import eldenia.parser.configurationparser.syntaxtree.Configuration;
import eldenia.parser.configurationparser.syntaxtree.Entity;
import eldenia.parser.configurationparser.syntaxtree.Link;
import eldenia.parser.configurationparser.syntaxtree.Linklet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class represents a visitor that will print all individual elements of a configuration on the console.
 */
public class PrettyPrinter implements Visitor {

	public void visit(Argument argument) {

		System.out.println("Argument: " + argument.getType() + " " + argument.getName());

	}

	public void visit(Configuration configuration) {

		System.out.println("Name: " + configuration.getConfigurationName());
		System.out.println("Service: " + configuration.getConfiguredService());
		System.out.println("Package: " + configuration.getConfiguredPackage());

		// Linklets print in the order they were added; the configured component name is not
		// printed.
		Iterator iterator = configuration.getLinklets();

		while(iterator.hasNext()) {

			((Linklet) iterator.next()).accept(this);

		}

	}

	public void visit(Entity entity) {

		System.out.println(entity.getEntityType().toString() + ": " + entity.getEntityName());

	}

	public void visit(Link link) {

		// Requires a link type and an entity; a new Link starts with a null type, so printing one
		// left unset throws NullPointerException.
		System.out.println("Type: " + link.getLinkType().toString());
		
		link.getEntity().accept(this);
		System.out.println("Operation: " + link.getOperation());

		Iterator iterator = link.getArguments();

		while(iterator.hasNext()) {

			((Argument) iterator.next()).accept(this);

		}

	}

	public void visit(Linklet linklet) {

		System.out.println("Linklet: " + linklet.getLinkletName());

		System.out.println("---TARGET---");
		// Target and source links must both be set, since both are dereferenced here.
		linklet.getTargetLink().accept(this);

		System.out.println("---SOURCE---");
		linklet.getSourceLink().accept(this);

		System.out.println("---MAPPING---");

		HashMap argumentmappings = linklet.getArgumentMappings();

		for(int i = 0; i < argumentmappings.size(); i++) {

		}

		System.out.println("---CONDITION---");

		Vector conditions = linklet.getConditions();

		// Conditions print in the order addCondition stored them.
		for(int i = 0; i < conditions.size(); i++) {

			((Link) conditions.elementAt(i)).accept(this);

		}

	}

}
