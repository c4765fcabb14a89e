package eldenia.generators.componentgenerator;

import eldenia.generators.EntityGenerator;
import eldenia.generators.configurationgenerator.ConnectionPointDataElement;
import eldenia.generators.configurationgenerator.LinkletGenerator;
import eldenia.generators.javagenerator.ClassGenerator;
import eldenia.generators.javagenerator.VariableGenerator;
import eldenia.parser.configurationparser.syntaxtree.Configuration;
import eldenia.parser.configurationparser.syntaxtree.LinkType;
import eldenia.parser.configurationparser.syntaxtree.Linklet;
import eldenia.util.Loggers;
import eldenia.util.Util;

import java.lang.reflect.Modifier;
import java.util.Iterator;

/**
 * Composes a new component from a configuration whose configured component is set. Each linklet
 * whose source link is of type "as" exposes the operation of its target, an inner component held
 * in a field, as an operation of the new component. The source is then handed to
 * SingleComponentGenerator, which adds what every component gets and compiles it.
 */
public class NestedComponentGenerator extends EntityGenerator {

	private Configuration configuration;

	private String configurationname;

	public NestedComponentGenerator(Configuration configuration, String configurationname) {
		this.configuration = configuration;
		this.configurationname = configurationname;
	}

	public void generate(String outputlocation) {
		ClassGenerator cg = new ClassGenerator(configuration.getConfiguredComponentName(), configuration.getConfiguredPackage());
		cg.setModifiers(Modifier.PUBLIC);
		cg.addInterface(configuration.getConfiguredService());

		Iterator<Linklet> linklets = configuration.getLinklets();
		while (linklets.hasNext()) {
			Linklet linklet = linklets.next();
			if (linklet.getSourceLink().getLinkType() == LinkType.AS) {
				addExposedOperation(cg, linklet);
			}
		}

		String name = cg.getPackageName() + "." + cg.getName();
		String javafile = outputlocation + Util.FILESEPARATOR + name.replace(".", Util.FILESEPARATOR) + "." + Util.JAVAFILEEXTENSION;
		Loggers.logToDebugLogger("Composing component " + name + " from configuration " + configurationname);
		generateFileForEntity(javafile, cg.toString());
		new SingleComponentGenerator(javafile).generate(outputlocation);
	}

	/**
	 * The method's header is the source point's nested signature, with arguments arg0, arg1 and so
	 * on; the target's arguments are taken from the source's by name.
	 */
	private void addExposedOperation(ClassGenerator cg, Linklet linklet) {
		LinkletGenerator linkletgenerator = new LinkletGenerator(configuration, linklet);
		ConnectionPointDataElement source = (ConnectionPointDataElement) linkletgenerator.visit(linklet.getSourceLink(), true);
		ConnectionPointDataElement target = (ConnectionPointDataElement) linkletgenerator.visit(linklet.getTargetLink(), false);

		// one field per inner component, e.g. demo.Printer is held in demo_printer
		String field = target.getComponentName().replace(".", "_").toLowerCase();
		if (!cg.containsVariable(field)) {
			VariableGenerator variable = new VariableGenerator(target.getComponentName(), field);
			variable.addModifier(Modifier.PRIVATE);
			variable.setInitialiser("new " + target.getComponentName() + "()");
			cg.addVariable(variable);
		}

		String call = field + "." + target.getMethodName() + "(";
		for (int i = 0; i < target.getArgumentNames().size(); i++) {
			if (i > 0) {
				call += ", ";
			}
			call += "arg" + source.getArgumentNames().indexOf(target.getArgumentNames().elementAt(i));
		}
		call += ");";

		String code = "public " + source.getContainerFieldName() + " {" + Util.NEWLINE;
		if (!source.getReturnType().equals("void")) {
			code += "return ";
		}
		code += call + Util.NEWLINE + "}" + Util.NEWLINE;
		cg.addPlainJava(code);
	}
}
