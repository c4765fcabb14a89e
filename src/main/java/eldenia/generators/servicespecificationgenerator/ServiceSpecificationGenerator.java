/*
 * Parses a service specification file and walks the syntax tree with the visit methods, storing
 * the package, imports, specification name and resolved interface names in fields. generate reads
 * only those fields, so the constructor's parse has to complete first. generate rejects any
 * interface that is both provided and expected. Otherwise, if buildClassFile returns true, it
 * emits a public annotated interface containing one annotated method for each declared method of
 * every provided and expected interface, plus a container setter. It then writes the source file
 * and compiles it.
 */
package eldenia.generators.servicespecificationgenerator;

import eldenia.generators.EntityGenerator;
import eldenia.generators.javagenerator.ClassGenerator;
import eldenia.generators.javagenerator.GImport;
import eldenia.generators.javagenerator.MethodGenerator;
import eldenia.parser.servicespecificationparser.EldeNiaServiceSpecificationParser;
import eldenia.parser.servicespecificationparser.syntaxtree.ExpectsClause;
import eldenia.parser.servicespecificationparser.syntaxtree.EldeNiaServiceSpecification;
import eldenia.parser.servicespecificationparser.syntaxtree.ImportDeclaration;
import eldenia.parser.servicespecificationparser.syntaxtree.InterfaceList;
import eldenia.parser.servicespecificationparser.syntaxtree.Name;
import eldenia.parser.servicespecificationparser.syntaxtree.NodeList;
import eldenia.parser.servicespecificationparser.syntaxtree.NodeListOptional;
import eldenia.parser.servicespecificationparser.syntaxtree.NodeOptional;
import eldenia.parser.servicespecificationparser.syntaxtree.NodeSequence;
import eldenia.parser.servicespecificationparser.syntaxtree.NodeToken;
import eldenia.parser.servicespecificationparser.syntaxtree.PackageDeclaration;
import eldenia.parser.servicespecificationparser.syntaxtree.ProvidesClause;
import eldenia.parser.servicespecificationparser.syntaxtree.ServiceSpecification;
import eldenia.parser.servicespecificationparser.syntaxtree.ServiceSpecificationBody;
import eldenia.parser.servicespecificationparser.visitor.ObjectVisitor;
import eldenia.util.ClassResolver;
import eldenia.util.ExceptionHandler;
import eldenia.util.EldeNiaClassLoader;
import eldenia.util.Loggers;
import eldenia.util.Util;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

/**
 * The ServiceSpecificationGenerator class takes  a file containing a
 * service specification definition and parses it to produce a public interface.
 * For each provided and expected operation this interface
 * has a method annotated as ProvidedOperation or ExpectedOperation
 *
 */

public class ServiceSpecificationGenerator extends EntityGenerator implements ObjectVisitor {

	// extracted data
	private String packagename = "default";
	/**
	 * Set by visit(ServiceSpecification); generate uses it for the interface name and the file
	 * names.
	 */
	private String servicespecificationname = null;
	private Vector<String> imports = new Vector<String>();
	/**
	 * Resolved names from the optional interface list that follows the specification name.
	 */
	private Vector<String> extensions = new Vector<String>();
	/**
	 * provides and expects hold fully qualified names resolved against the imports; each visit
	 * replaces the whole list.
	 */
	private Vector<String> provides = new Vector<String>();
	private Vector<String> expects = new Vector<String>();

	/**
	 * Stays null until generate passes the consistency check.
	 */
	private String servicename = null;
	/**
	 * Holds the message for the last conflict found; it is logged only when the check fails.
	 */
	private String error = "";

	/**
	 * Constructor
	 * Parses the given service specification file
	 */

	public ServiceSpecificationGenerator(final String serviceSpecificationFileName) {
		// The stream is closed by try-with-resources; any read or parse failure is reported and
		// ends the application.
		try (final FileInputStream fis = new FileInputStream(serviceSpecificationFileName)) {
			// parse extract informatio from file
			final EldeNiaServiceSpecificationParser parser = new EldeNiaServiceSpecificationParser(fis);
			final eldenia.parser.servicespecificationparser.syntaxtree.EldeNiaServiceSpecification root;
			root = parser.EldeNiaServiceSpecification();
			// Dispatches to visit(EldeNiaServiceSpecification), which fills the fields.
			root.accept(this);
		} catch (final Exception e) {
			ExceptionHandler.handleException(e);
			Util.exitApplication();
		}
	}
	
	/**
	 * Generate the service specification interface
	 */
	
	public void generate(final String outPutDirectory) {

		// check extracted information
		if (checkExtractedInformation()) {
			try {
				// generate dot separated fully qualified service name
				String qualifiedServiceName = packagename + "." + servicespecificationname;
				servicename = qualifiedServiceName;
				final String javaFileName = outPutDirectory
				+ qualifiedServiceName.replace(".", Util.FILESEPARATOR) + "." + Util.JAVAFILEEXTENSION;
				final String classFileName = outPutDirectory
				+ qualifiedServiceName.replace(".", Util.FILESEPARATOR) + "." + Util.CLASSFILEEXTENSION;

				// Nothing is generated unless buildClassFile returns true.
				if (buildClassFile(classFileName)) {
					// generate interface java source
					final ClassGenerator jClassGen = new ClassGenerator(servicespecificationname, packagename);
					jClassGen.addModifier(Modifier.INTERFACE);
					jClassGen.addModifier(Modifier.PUBLIC);
					generateImports(jClassGen);
					addServiceSpecificationAnnotation(jClassGen);	
					generateProvidedOperations(jClassGen);
					generateExpectedOperations(jClassGen);
					addEldeNiaRuntimeContainerMethod(jClassGen);
					
					// output source java to a file
					generateFileForEntity(javaFileName, jClassGen.toString());

					// compile the generated file
					compileEntity(javaFileName);
				}
			} catch (final Exception e) {
				// Failures here are reported without exiting, unlike failures in the constructor.
				ExceptionHandler.handleException(e);
			}
		} else {
			Loggers.logToErrorLogger(error);
		}
	}

	public String getServiceName() {
		return servicename;
	}

	public void addServiceSpecificationAnnotation(ClassGenerator classGenerator) {
		classGenerator.addAnnotation("@" + Util.ANNOTATIONPACKAGE + "." + Util.SERVICESPECIFICATION);
	}
	
	public void addEldeNiaRuntimeContainerMethod(ClassGenerator classGenerator) {
		// Produces a public "void" method taking one container argument named arg, with no
		// annotation and no throws clause.
		MethodGenerator setContainerMethod = new MethodGenerator(Util.SETFUSEJRUNTIMECONTAINER, "void");
		setContainerMethod.addVariable(Util.COREINTERFACEPACKAGE + "." + Util.CONTAINERINTERFACE, "arg");
		setContainerMethod.setModifiers(Modifier.PUBLIC);	
		classGenerator.addMethod(setContainerMethod);
	}
	
	// generate imports for the annotation package and the user-defined imports
	private void generateImports(ClassGenerator jClassGen) {

	    // The wildcard import of the annotation package comes first, then the user imports in file
	    // order.
	    jClassGen.addImportPackage(new GImport(Util.ANNOTATIONPACKAGE + ".*"));
		// then generate user-defined imports
		for(int i = 0; i < imports.size(); i++) {
			jClassGen.addImportPackage(new GImport(imports.elementAt(i)));
		}
	}

	// generate code for provided operations
	private void generateProvidedOperations(ClassGenerator jClassGen) {
		
		for(int i = 0; i < provides.size(); i++) {
			String interfaceName = provides.elementAt(i);
			try {
			  // getDeclaredMethods returns only methods declared on that interface itself, not
			  // inherited ones. Parameter types are raw classes written as canonical names, e.g. a
			  // List<String> parameter becomes "java.util.List" named arg0, and a String[] becomes
			  // "java.lang.String[]".
			  Method[] methods = EldeNiaClassLoader.getClass(interfaceName).getDeclaredMethods();
			  for(int j = 0; j < methods.length; j++) {
				Method m = methods[j];
				MethodGenerator methodGen = new MethodGenerator(m.getName(), m.getReturnType().getCanonicalName());
				Class<?>[] parameters = m.getParameterTypes();
				for(int k = 0; k < parameters.length; k++) {
					 methodGen.addVariable(parameters[k].getCanonicalName(), "arg" + k);
				}
				methodGen.setModifiers(Modifier.PUBLIC);
				methodGen.addAnnotation("@" + Util.ANNOTATIONPACKAGE + "." + Util.PROVIDEDOPERATION);
				methodGen.addException(Util.COREEXCEPTIONPACKAGE + "." +  Util.FUSEJRUNTIMEEXCEPTION);
				jClassGen.addMethod(methodGen);
			  }
			} catch(Exception ex) {
				 // An interface that fails to load is reported and skipped, and the loop moves on
				 // to the next one.
				 ExceptionHandler.handleException(ex);
			}

		}
	}
	
	// generate code for expected operations
	private void generateExpectedOperations(ClassGenerator jClassGen) {
		// Same as generateProvidedOperations except for the annotation added.
		for(int i = 0; i < expects.size(); i++) {
			String interfaceName = expects.elementAt(i);
			try {
			  Method[] methods = EldeNiaClassLoader.getClass(interfaceName).getDeclaredMethods();
			  for(int j = 0; j < methods.length; j++) {
				Method m = methods[j];
				MethodGenerator methodGen = new MethodGenerator(m.getName(), m.getReturnType().getCanonicalName());
				Class<?>[] parameters = m.getParameterTypes();
				for(int k = 0; k < parameters.length; k++) {
					 methodGen.addVariable(parameters[k].getCanonicalName(), "arg" + k);
				}
				methodGen.setModifiers(Modifier.PUBLIC);
				methodGen.addAnnotation("@" + Util.ANNOTATIONPACKAGE + "." + Util.EXPECTEDOPERATION);
				methodGen.addException(Util.COREEXCEPTIONPACKAGE + "." +  Util.FUSEJRUNTIMEEXCEPTION);
				jClassGen.addMethod(methodGen);
			  }
			} catch(Exception ex) {
				 ExceptionHandler.handleException(ex);
			}
		}
	}
	
	/**
	* Visit functions extract inforamtion from the servicespecification
	*/

	public Object visit(EldeNiaServiceSpecification n) {
		if (n.f0.present()) {
			visit((PackageDeclaration)n.f0.node);
		}

		// Imports are collected before the specification is visited, because InterfaceList
		// resolves names against them.
		if (n.f1.present()) {
			for(int i = 0; i < n.f1.size(); i++) {
				ImportDeclaration id = (ImportDeclaration)n.f1.elementAt(i);
				String importDeclaration = (String) visit(id);
				imports.add(importDeclaration);
			}
		}
		visit(n.f2);

		return null;
	}


	public Object visit(PackageDeclaration n) {
		String name = (String)visit(n.f1);
		packagename = name;
		return null;
	}

	public Object visit(ImportDeclaration n) {
		 // The name is followed by the text of each element of the optional sequence.
		 String importdecl = (String)n.f1.accept(this);
		 if(n.f2.present ()) {
		 	NodeSequence ns = (NodeSequence)n.f2.node;
		 	for(int i = 0; i < ns.size(); i++) {
		 		importdecl += ns.elementAt(i);
		 	}
		 }
		 return importdecl;
	}


	public Object visit(ServiceSpecification n) {
	    servicespecificationname = n.f1.toString();
	    if(n.f2.present ()) {
	    	NodeSequence ns = (NodeSequence)n.f2.node;
	    	// Element 1 of the optional sequence is read as the InterfaceList.
	    	extensions = (Vector<String>)visit((InterfaceList)ns.elementAt(1));
	    }
	    visit(n.f4);
		return null;
	}

	/**
	 * The first name comes from f0 and each further name from position 1 of each repeated
	 * sequence; each is resolved to a full class name using the imports.
	 */
	public Object visit(InterfaceList n) {
		Vector<String> list = new Vector<String>();

        String className = (String)visit(n.f0);
        String fullclassName = ClassResolver.getFullClassName(className, imports);
        list.add(fullclassName);
        if(n.f1.present()) {
			for(int i = 0; i < n.f1.size(); i++) {
				NodeSequence ns = (NodeSequence) n.f1.elementAt(i);
				className = (String)visit((Name)ns.elementAt(1));
				fullclassName = ClassResolver.getFullClassName(className, imports);
				list.add(fullclassName);
			}
        }
        return list;
	}


	public Object visit(ServiceSpecificationBody n) {
		visit(n.f0);
		// The provides clause is always visited; the expects clause is optional, and expects stays
		// empty when it is missing.
		if(n.f1.present()) {
			visit((ExpectsClause)n.f1.node);
		}
		return null;
	}

	public Object visit(ProvidesClause n) {
		provides = (Vector<String>)visit(n.f1);
		return null;
	}

	public Object visit(ExpectsClause n) {
		expects = (Vector<String>)visit(n.f1);
		return null;
	}


	public Object visit(Name n) {
		// Concatenates the first token with the text of every element in each following sequence
		// to form a dotted name.
		String s = n.f0.toString();
		if(n.f1.present()) {
			for(int i = 0; i < n.f1.size(); i++) {
				NodeSequence ns = (NodeSequence)n.f1.elementAt(i);
				for(int j = 0; j < ns.size(); j++) {
					s += ns.elementAt(j);
				}
			}
		}
		return s;
	}

	/**
	 * Checks every provided name. For example, provides [A, B] and expects [B] returns false with
	 * a message about B; if either list is empty, it returns true.
	 */
	private boolean checkExtractedInformation() {
		boolean ok = true;

		// my interface cannot be both provided and expected
		for(int i = 0; i < provides.size(); i++)
			if(expects.contains(provides.elementAt(i))) {
				ok = false;
				error = "Interface " + provides.elementAt(i) + " is used both as provided and expected interface";
			}



		return ok;
	}

	/**
	 * The generic node visits return null; the typed visits reach their children by calling visit
	 * directly.
	 */
	public Object visit(NodeList n) {
			return null;
		}

		public Object visit(NodeListOptional n) {
			return null;
		}

		public Object visit(NodeOptional n) {
			return null;
		}

		public Object visit(NodeSequence n) {
			return null;
		}


		public Object visit(NodeToken n) {
			return null;
		}
}
