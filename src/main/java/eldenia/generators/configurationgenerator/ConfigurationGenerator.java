/*
 * Builds a configuration class from an XML configuration file during construction, and generate
 * writes and compiles it. The constructor parses the document, names the class after the
 * configuration, places it in the configuration package and has it implement the configuration
 * interface. For each linklet, LinkletGenerator supplies Java text that is added verbatim and a
 * name that is recorded. Each recorded name then gets a private field, and enable and disable
 * methods call the same-named method on every field in linklet order. generate only prints the
 * finished class generator, so construction must finish first.
 */
package eldenia.generators.configurationgenerator;

import eldenia.generators.EntityGenerator;
import eldenia.generators.javagenerator.ClassGenerator;
import eldenia.generators.javagenerator.GImport;
import eldenia.generators.javagenerator.MethodGenerator;
import eldenia.generators.javagenerator.VariableGenerator;
import eldenia.parser.configurationparser.EldeNiaConfigurationParser;
import eldenia.parser.configurationparser.syntaxtree.Configuration;
import eldenia.parser.configurationparser.syntaxtree.Linklet;
import eldenia.parser.xml.FuseJXMLReader;
import eldenia.util.ExceptionHandler;
import eldenia.util.Util;

import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;

public class ConfigurationGenerator extends EntityGenerator {

	/**
	 * Holds the whole class built in the constructor; generate only turns it into text.
	 */
	private ClassGenerator generator;
	
	private String configurationname = null;
	
	/**
	 * Linklet names in parse order; both the fields and the bodies of the enabling methods follow
	 * this order.
	 */
	private Vector<String> encounteredlinklets;
	
	private Configuration configuration = null;
	
	
	public ConfigurationGenerator(String filename, String locations) {
		
		generator = new ClassGenerator();
		encounteredlinklets = new Vector<String>();
		
		try {
			// parse XML source
			Document doc = FuseJXMLReader.readXMLDocument(filename);
			EldeNiaConfigurationParser parser = new EldeNiaConfigurationParser();
			// If reading or parsing fails, the rest of the setup is skipped, leaving
			// configurationname null and the class without linklets.
			configuration = parser.parse(doc);
			
			// all classes are inner classes
			// configuration(package) = Util.CONFIGURATIONPACKAGE
			// name = as per configuration
			// all classes implement Util.CONFIGURATIONINTERFACE
			
			generator.setPackage(Util.CONFIGURATIONPACKAGE);
			generator.addInterface(Util.CONFIGURATIONINTERFACE);
			// set name
			configurationname = configuration.getConfigurationName();
			generator.setName(configurationname);
			// public modifier
			generator.setModifiers(Modifier.PUBLIC);
			// add default imports: ConnectionPoints, Core and Util
			generator.addImportPackage(new GImport(Util.CONNECTIONPOINTPACKAGE + ".*"));
			generator.addImportPackage(new GImport(Util.COREINTERFACEPACKAGE + ".*"));
			generator.addImportPackage(new GImport(Util.UTILPACKAGE + ".*"));
			
			Iterator linklets = configuration.getLinklets();
			
			// setup initial linklet sequencings etc
			
			while (linklets.hasNext()) {
				
				Linklet linklet = (Linklet)linklets.next();
				// This local shadows the field, which is why the class generator is reached
				// through this.generator inside the loop.
				LinkletGenerator generator = new LinkletGenerator(configuration, linklet);
				encounteredlinklets.add(generator.getLinkletName());
				
				String genlinklet = generator.getGeneratedLinklet();
				this.generator.addPlainJava(genlinklet);
			}
			
			// now we have encountered all linklets, setup a variable for each linklet in the artefact
			for (int i=0; i<encounteredlinklets.size(); i++) {
				// The linklet name is both the field type and the field name, with an initialiser
				// calling its no-argument constructor.
				VariableGenerator v = new VariableGenerator(encounteredlinklets.elementAt(i),encounteredlinklets.elementAt(i));
				v.setModifiers(Modifier.PRIVATE);
				v.setInitialiser("new " + encounteredlinklets.elementAt(i) + "()");
				this.generator.addVariable(v);
			}
			
			// add enabling methods
			addEnablingMethod(this.generator, Util.ENABLE);
			addEnablingMethod(this.generator, Util.DISABLE);
		}
		catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}
	
	public Configuration getConfiguration() {
		return configuration;
	}
	
	private void addEnablingMethod(ClassGenerator cg, String methodname) {
		try {
			MethodGenerator method = new MethodGenerator(methodname,"void");
			method.addModifier(Modifier.PUBLIC);
			
			String code = "";
			
			for (int i=0; i<encounteredlinklets.size(); i++) {
				
				// Linklets A and B with method name m give the body "A.m();B.m();"; with no
				// linklets the body is empty.
				code += encounteredlinklets.elementAt(i) + "." + methodname + "();";
			}
			
			method.setImplementation(code);
			cg.addMethod(method);
		}
		catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}
	
	public String generate(String outputlocation) {
		
		// The qualified name is returned even when buildClassFile is false and nothing is written.
		String name = Util.CONFIGURATIONPACKAGE + "." + configurationname;
		String javafile = outputlocation + Util.FILESEPARATOR + name.replace(".",Util.FILESEPARATOR) + "." + Util.JAVAFILEEXTENSION;
		String classfile = outputlocation + Util.FILESEPARATOR + name.replace(".",Util.FILESEPARATOR) + "." + Util.CLASSFILEEXTENSION;
		// compile configuration so reflection can be used
		
		if (buildClassFile(classfile)) {
			generateFileForEntity(javafile, generator.toString());
			compileEntity(javafile);
		}
		
		return name;
	}
	
	
}
