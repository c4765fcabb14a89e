/*
 * Parses one component source file when constructed and, in generate, extends the parsed class and
 * writes and compiles it. generate reads the name and paths from the parsed class generator. Only
 * when buildClassFile returns true does it change that class generator: every method from the
 * source gets the runtime exception, then a container field with a setter, forwarding stubs for
 * expected operations, the non-synthetic imports and the service-implementation annotation are
 * added. The result is written out and compiled again. generate relies on the component set by the
 * constructor.
 */
package eldenia.generators.componentgenerator;

import eldenia.generators.EntityGenerator;
import eldenia.generators.javagenerator.ClassGenerator;
import eldenia.generators.javagenerator.GImport;
import eldenia.generators.javagenerator.MethodGenerator;
import eldenia.generators.javagenerator.VariableGenerator;
import eldenia.parser.componentparser.ComponentParser;
import eldenia.parser.componentparser.JavaParserTokenManager;
import eldenia.parser.componentparser.PEldeNiaComponent;
import eldenia.parser.javaparser.JavaCharStream;
import eldenia.parser.javaparser.PImport;
import eldenia.util.ClassResolver;
import eldenia.util.ExceptionHandler;
import eldenia.util.EldeNiaClassLoader;
import eldenia.util.Util;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Vector;

/**
 * Builds a component class from a parsed EldeNia component source. It adds a container field and
 * setter, stubs for expected operations that forward to the container, the source's imports and
 * the service-implementation annotation, then writes and compiles the result.
 */
public class SingleComponentGenerator extends EntityGenerator {

	/**
	 * Stays null until generate runs, so getComponentName returns null before then.
	 */
	private String componentname = null;
	
	private PEldeNiaComponent component;
	
	public SingleComponentGenerator(String classname) {
		
		// The stream is closed once parsing finishes; any read or parse failure goes to
		// ExceptionHandler and leaves component unset.
		try (FileInputStream fis = new FileInputStream(classname)) {
			JavaCharStream jcs = new JavaCharStream(fis,1,1);
			JavaParserTokenManager jptm = new JavaParserTokenManager(jcs);
			ComponentParser cp = new ComponentParser(jptm,classname);
			cp.start();
			component = cp.getResult();
			
		}
		catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}
	
	public void generate(String outputlocation) {
		
		ClassGenerator cg = component.getClassGenerator();
		// build file
		String name = cg.getPackageName() + "." + cg.getName();
		componentname = name;
		// The package becomes the directory path, so package a.b and class C under output out give
		// out/a/b/C with the file separator and the Java extension.
		String javafile = outputlocation + Util.FILESEPARATOR + name.replace(".",Util.FILESEPARATOR) + "." + Util.JAVAFILEEXTENSION;
		String classfile = outputlocation + Util.FILESEPARATOR + name.replace(".",Util.FILESEPARATOR) + "." + Util.CLASSFILEEXTENSION;
		// compile component so reflection can be used
		
		if (buildClassFile(classfile)) {
			// Runs before any method is added here, so only methods from the source get the
			// runtime exception; the setter added later has none, and the stubs add it themselves.
			preprocessProvidedMethods(cg);
			addContainerField(cg);
			addContainerSetMethod(cg);
			addExpectedMethods(cg);			
			addImports(cg);
			addServiceImplementationAnnotation(cg);
			// create target file
			
			generateFileForEntity(javafile, cg.toString());
			// recompile to add expected methods
			
			compileEntity(javafile);
		}
	}
	
	public String getComponentName() {
		return componentname;
	}
	
	public void addServiceImplementationAnnotation(ClassGenerator cg) {
		cg.addAnnotation("@" + Util.ANNOTATIONPACKAGE + "." + Util.SERVICEIMPLEMENTATION);
	}
	
	public void preprocessProvidedMethods(ClassGenerator cg) {
		Iterator it = cg.getMethods();
		
		while (it.hasNext()) {
			MethodGenerator mg = (MethodGenerator)it.next();
			// add exception
			mg.addException(Util.COREEXCEPTIONPACKAGE + "." + Util.FUSEJRUNTIMEEXCEPTION);
		}
	}
	
	private void addContainerSetMethod(ClassGenerator cg) {
		
		// The setter assigns its argument to the field from addContainerField, which is the only
		// place the generated stubs get a container from.
		MethodGenerator m = new MethodGenerator(Util.SETFUSEJRUNTIMECONTAINER, "void");
		m.addModifier(Modifier.PUBLIC);
		m.addVariable(Util.COREINTERFACEPACKAGE + "." + Util.CONTAINERINTERFACE, "arg");
		String implementation = Util.FUSEJRUNTIMECONTAINER + " = arg;";
		m.setImplementation(implementation);
		cg.addMethod(m);
	}
	
	private void addContainerField(ClassGenerator cg) {
		VariableGenerator v = new VariableGenerator(Util.COREINTERFACEPACKAGE + "." + Util.CONTAINERINTERFACE, Util.FUSEJRUNTIMECONTAINER);
		v.addModifier(Modifier.PRIVATE);
		// The stubs test this field for null, so until the setter is called every stub throws
		// instead of forwarding.
		v.setInitialiser("null");
		cg.addVariable(v);
	}
	
	private void addExpectedMethods(ClassGenerator cg) {
		try {
			// Import names are gathered so ClassResolver can turn each simple interface name into
			// a fully qualified class to load.
			Vector importlocations = new Vector();
			
			Iterator imp = component.getImports().getImports();
			
			while (imp.hasNext()) {
				importlocations.add(((PImport)imp.next()).getImportName());
			}
			
			Iterator it = component.getInterfaces();
			
			while (it.hasNext()) {
				
				String s = (String)it.next();
				Class in = EldeNiaClassLoader.getClass(ClassResolver.getFullClassName(s,importlocations));
				
				// Interfaces without the service-specification annotation are skipped;
				// getDeclaredMethods lists only methods the interface declares itself, not
				// inherited ones.
				Object specification = Util.getClassAnnotation(in,Util.ANNOTATIONPACKAGE + "." + Util.SERVICESPECIFICATION);
				if (specification != null) {
					Method[] methods = in.getDeclaredMethods();
					
					for (int i=0; i<methods.length; i++) {
						Method m = methods[i];
						
						Object expected = Util.getMethodAnnotation(m,Util.ANNOTATIONPACKAGE + "." + Util.EXPECTEDOPERATION);
						// check if expected operation
						if (expected != null) {
							generateExpectedMethod(m, cg);
						}
					}
				}
			}
		}
		catch (Exception e) {
			// One failure, such as a class that cannot be loaded, stops the loop, so later
			// interfaces get no stubs.
			ExceptionHandler.handleException(e);
		}
	}
	
	private void generateExpectedMethod(Method m, ClassGenerator cg) {
		
		try {
			MethodGenerator mg = new MethodGenerator(m.getName(), m.getReturnType().getCanonicalName());
			mg.addModifier(Modifier.PUBLIC);
			mg.addException(Util.COREEXCEPTIONPACKAGE + "." + Util.FUSEJRUNTIMEEXCEPTION);
			
			// The method identifier is computed against the interface that declared m.
			Class ifcl = m.getDeclaringClass();
			
			// The identifier is passed as the first trigger argument, so the container can tell
			// which operation was called.
			String methodid = Util.getMethodIdentifier(ifcl, m);
			
			// generate a method that looks up and triggers 
			String args = "";
			Class[] argsclasses = m.getParameterTypes();
			// Parameters are named arg0, arg1 and so on in declaration order; two parameters make
			// methodarg the quoted identifier followed by ", arg0, arg1".
			for (int i=0; i<argsclasses.length; i++) {
				args += ", arg" + i;
				mg.addVariable(argsclasses[i].getCanonicalName(), "arg" + i);
			}
			
			String methodarg = "\"" + methodid + "\"" + args;
			
			String implementation = "if (" + Util.FUSEJRUNTIMECONTAINER + " != null) {" + Util.NEWLINE;
			// Void operations only call the trigger; the others return its result cast to the
			// translateType form of the canonical return type name.
			if (m.getReturnType().getName().equals("void")) {
				implementation += Util.FUSEJRUNTIMECONTAINER + "." + Util.CONTAINERTRIGGERMETHOD + "(" + methodarg + ");" + Util.NEWLINE;
			}
			else {
				implementation += "return (" + Util.translateType(m.getReturnType().getCanonicalName()) + ")" + Util.FUSEJRUNTIMECONTAINER + "." + Util.CONTAINERTRIGGERMETHOD + "(" + methodarg + ");" + Util.NEWLINE;
			}
			// With no container set, the stub throws the runtime exception with the
			// not-initialized message.
			implementation += "} else throw new " + Util.COREEXCEPTIONPACKAGE + "." + Util.FUSEJRUNTIMEEXCEPTION + "(\"Component has not been initialized\");" + Util.NEWLINE;
			
			mg.setImplementation(implementation);
			
			// add method to class
			cg.addMethod(mg);
		}
		catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}

	private void addImports(ClassGenerator cg) {

		Iterator imps = component.getImports().getImports();
		
		while (imps.hasNext()){
			PImport im = (PImport)imps.next();
			// Synthetic imports still help resolve interface names in addExpectedMethods, but are
			// not written into the generated class.
			if (im.isSynthetic()) continue;
			cg.addImportPackage(new GImport(im.getImportName()));
		}
		
	}
}
