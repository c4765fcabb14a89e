/*
 * Builds the source text of a Java class or interface from parts collected through its add
 * methods: package, imports, annotations, modifiers, superclass, interfaces, fields, static
 * initialisers, methods and raw code snippets. Every list keeps insertion order. Imports and
 * interfaces skip names already present, while methods and variables accept duplicates. toString
 * assembles everything in a fixed order: package line, imports, Javadoc, annotations, the
 * declaration header, then fields, static blocks, methods and plain code, with members indented by
 * two tabs.
 */
package eldenia.generators.javagenerator;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Vector;

public class ClassGenerator extends JavaGenerator {

	private GPackage thepackage = null;
	/**
	 * An empty string means no superclass; it has to stay non-null because hasSuperClass calls
	 * equals on it.
	 */
	private String superclass = "";
	private final Vector<String> interfaces = new Vector<String>();
	private final GImports imports = new GImports();
	private final Vector<MethodGenerator> methods = new Vector<MethodGenerator>();
	private final Vector<VariableGenerator> variables = new Vector<VariableGenerator>();
	private final Vector<String> staticinits = new Vector<String>();
	private final Vector<String> plainjava = new Vector<String>();
	/**
	 * Kept apart from the inherited list; addAnnotation and getAnnotations here override the
	 * inherited ones, so inherited helpers that call getAnnotations see this list. toString joins
	 * the entries with no separator.
	 */
	private final Vector<String> annotations = new Vector<String>();

	public ClassGenerator() {
		// The package name is the literal text "null", which is non-empty, so toString writes
		// "package null;".
		this("unknown", new GPackage("null"));
	}

	public ClassGenerator(String name, GPackage thepackage) {
		super(name);
		setPackage(thepackage);
	}

	public ClassGenerator(String name, String classpackage) {
		this(name, new GPackage(classpackage));
	}

	public ClassGenerator(String name) {
		this(name, new GPackage("null"));
	}

	public void addAnnotation(String name) {
		annotations.add(name);
	}
	
	public Iterator getAnnotations() {
		return annotations.iterator();
	}
	
	/**
	 * Scans every method and compares names exactly; overloads share a name, so any one of them
	 * makes this true.
	 */
	public boolean containsMethod(String name) {
		boolean found = false;
		Iterator methods = getMethods();

		while (methods.hasNext()) {
			MethodGenerator mvar = (MethodGenerator) methods.next();

			if (mvar.getName().equals(name)) {
				found = true;
			}
		}

		return found;
	}

	public boolean containsVariable(String name) {
		boolean found = false;
		Iterator variables = getVariables();

		while (variables.hasNext()) {
			VariableGenerator gvar = (VariableGenerator) variables.next();

			if (gvar.getName().equals(name)) {
				found = true;
			}
		}

		return found;
	}

	/**
	 * toString wraps each entry in its own static block.
	 */
	public void addStaticInit(String apiece) {
		staticinits.add(apiece);
	}

	public Iterator getStaticInits() {
		return staticinits.iterator();
	}

	public Iterator getPlainJava() {
		return plainjava.iterator();
	}

	/**
	 * Returns an iterator with all constructors (methods without a return type) of this class
	 * @return an iterator with all constructors
	 */
	public Iterator getConstructors() {
		Iterator methods = getMethods();
		Vector constructors = new Vector();
		while (methods.hasNext()) {
			MethodGenerator method = (MethodGenerator)methods.next();
			// A MethodGenerator built with return type "" counts here; one built with "void" does
			// not.
			if (method.getReturnType().equals("")) {
				constructors.add(method);
			}
		}
		return constructors.iterator();
	}

	/**
	 * The comment becomes a trailing // comment on the snippet; an empty comment adds nothing.
	 */
	public void addPlainJava(String javacode, String comments) {
		plainjava.add(javacode + documentate(comments));
	}

	public void addPlainJava(String javacode) {
		plainjava.add(javacode);
	}

	public GPackage getPackage() {
		return thepackage;
	}

	protected void setPackage(GPackage aPackage) {
		thepackage = aPackage;
	}

	public void setPackage(String aPackage) {
		thepackage = new GPackage(aPackage);
	}

	/**
	 * A missing package yields "", which hasPackage treats as no package.
	 */
	public String getPackageName() {
		String result = "";

		if (getPackage() != null) {
			result = getPackage().getPackageName();
		}

		return result;
	}

	/**
	 * Throws a NullPointerException when no package object is set; toString only calls it after
	 * hasPackage has returned true.
	 */
	public String getPackageDocumentation() {
		return getPackage().getDocumentation();
	}

	/**
	 * Only the exact empty string is skipped; null is not equal to "", so it appends " //null".
	 */
	private String documentate(String comments) {
		String result = "";
		if (!"".equals(comments)) {
			result = " //" + comments;
		}
		return result;
	}
	
	public boolean hasPackage() {
		if (getPackageName() == null) {
			return false;
		} else {
			return !getPackageName().equals("");
		}
	}

	/**
	 * Duplicates are detected by exact name, so "a.*" and "a.B" are both kept. A rejected
	 * duplicate's documentation is discarded.
	 */
	public void addImportPackage(GImport animport) {
		if (!isImportPackage(animport.getImportName()))
			imports.addImport(animport);
	}

	public Iterator getImportPackages() {
		return imports.iterator();
	}

	public boolean isImportPackage(String importpackage) {
		return imports.contains(importpackage);
	}

	/**
	 * No duplicate check: two methods with the same name are both printed, and getMethod returns
	 * the first.
	 */
	public void addMethod(MethodGenerator gmethod) {
		methods.add(gmethod);
	}

	public MethodGenerator getMethod(String methodname) {
		Iterator methodlist = getMethods();

		while (methodlist.hasNext()) {
			MethodGenerator method = (MethodGenerator) methodlist.next();
			if (method.getName().equals(methodname)) {
				return method;
			}
		}

		return null;
	}

	public Iterator getMethods() {
		return methods.iterator();
	}

	public void addVariable(VariableGenerator gvar) {
		variables.add(gvar);
	}

	public Iterator getVariables() {
		return variables.iterator();
	}

	/**
	 * Returns the first variable with that exact name, or null.
	 */
	public VariableGenerator getVariable(String varname) {
		Iterator varlist = getVariables();
		while (varlist.hasNext()) {
			VariableGenerator var = (VariableGenerator) varlist.next();
			if (var.getName().equals(varname)) {
				return var;
			}
		}
		return null;
	}

	public void setSuperClass(String superclass) {
		this.superclass = superclass;
	}

	public String getSuperClass() {
		return superclass;
	}

	public boolean hasSuperClass() {
		return !superclass.equals("");
	}

	/**
	 * A repeated name is ignored, so each interface is printed once, in the order first added.
	 */
	public void addInterface(String interfacename) {
		if (!interfaces.contains(interfacename)) { 
			interfaces.add(interfacename);
		}
	}

	public Iterator getInterfaces() {
		return interfaces.iterator();
	}

	/**
	 * Generates an import for the given classname and returns the classname without its package
	 * @param classname
	 */
	public String addImportAndGetClassName(String classname) {
		// For "java.util.List" this imports "java.util.*" with empty documentation and returns
		// "List"; a name without a dot is returned unchanged and adds no import.
		int lastdot = classname.lastIndexOf(".");
		if (lastdot == -1) return classname;
		String namespacefromclass = classname.substring(0, lastdot);
		addImportPackage(new GImport(namespacefromclass + ".*",""));
		String classonly = classname.substring(lastdot+1);
		return classonly;
	}
	
	/**
	 * Returns the classname from a fully qualified classname
	 * @param classname
	 */
	public String getClassName(String classname) {
		// "a.b.C" gives "C"; no import is added, unlike addImportAndGetClassName.
		int lastdot = classname.lastIndexOf(".");
		if (lastdot == -1) return classname;
		String classonly = classname.substring(lastdot+1);
		return classonly;
	}
	
	public String toString() {
		String result = "";
		if (hasPackage()) {
			result += "package " + getPackageName() + ";" + documentate(getPackageDocumentation()) + NEWLINE
					+ NEWLINE;
		}
		Iterator animportpackage = getImportPackages();
		while (animportpackage.hasNext()) {
			GImport mimport = (GImport) animportpackage.next();
			result += "import " + mimport.getImportName() + ";"
					+ documentate(mimport.getDocumentation()) + NEWLINE;
		}

		result += NEWLINE;
		// Adds the Javadoc block only when documentation is set.
		result += super.toString();
		
		for (int annotcounter = 0; annotcounter < annotations.size(); annotcounter++) {
			String annot = annotations.elementAt(annotcounter);
			result += annot;
		}
		result += NEWLINE;
		
		// Modifiers are written in this fixed order whatever order their bits were added; each
		// flag is tested on its own, so conflicting flags are all printed.
		if (Modifier.isPublic(getModifiers())) {
			result = result + "public ";
		}

		if (Modifier.isPrivate(getModifiers())) {
			result = result + "private ";
		}

		if (Modifier.isProtected(getModifiers())) {
			result = result + "protected ";
		}

		if (Modifier.isAbstract(getModifiers())) {
			result = result + "abstract ";
		}

		if (Modifier.isFinal(getModifiers())) {
			result = result + "final ";
		}

		if (Modifier.isStatic(getModifiers())) {
			result = result + "static ";
		}

		// The interface flag also switches the keyword before the interface list from implements
		// to extends.
		if (Modifier.isInterface(getModifiers())) {
			result += "interface ";
		} else {
			result += "class ";
		}

		result += getName() + " ";

		if (hasSuperClass()) {
			result += "extends " + getSuperClass() + " ";
		}
		
		String implementsorextends = "implements ";
		if (Modifier.isInterface(getModifiers())) {
			implementsorextends = "extends ";
		}

		Iterator interfacelist = getInterfaces();

		// The first interface follows the keyword and the rest are comma-separated; with none, the
		// header goes straight to the brace.
		if (interfacelist.hasNext()) {
			String firstinterface = (String) interfacelist.next();
			result += implementsorextends + firstinterface;

			while (interfacelist.hasNext()) {
				String interfacename = (String) interfacelist.next();
				result += ", " + interfacename;
			}
		}

		result += " {" + NEWLINE + NEWLINE;

		Iterator varlist = getVariables();
		while (varlist.hasNext()) {
			VariableGenerator var = (VariableGenerator) varlist.next();
			result += addTabsBeforeLines(var.toString());
		}

		result += NEWLINE;

		Iterator statics = getStaticInits();

		// Each static initialiser gets its own block, indented by one tab.
		while (statics.hasNext()) {
			String onestatic = (String) statics.next();
			result += "\t" + "static {" + NEWLINE;
			result += "\t\t" + onestatic + NEWLINE;
			result += "\t" + "}" + NEWLINE;
		}

		result += NEWLINE;
		
		Iterator methodlist = getMethods();
		while (methodlist.hasNext()) {
			MethodGenerator method = (MethodGenerator) methodlist.next();
			// Each method is indented and followed by a blank line.
			result += addTabsBeforeLines(method.toString()) + NEWLINE;
			}

		Iterator plainjavalist = getPlainJava();
		while (plainjavalist.hasNext()) {
			String javacode = (String) plainjavalist.next();
			result += addTabsBeforeLines(javacode);
		}

		result += NEWLINE + "}";

		return result;
	}

	public void addMainMethod(String mainmethodbody) {
		MethodGenerator mainmethod = new MethodGenerator("main", "void");
		mainmethod.addModifier(Modifier.PUBLIC);
		mainmethod.addModifier(Modifier.STATIC);
		mainmethod.setImplementation(mainmethodbody);
		// Produces public static void main(String[] args) with the given body.
		mainmethod.addVariable("String[]", "args");
		addMethod(mainmethod);
	}

	public void addMethodToFile(Method method, String methodbody) {
		String methodname = method.getName();
		String methodreturntype = method.getReturnType().getName();

		MethodGenerator gmethod = new MethodGenerator(methodname, methodreturntype);
		// The reflected method's modifier bits are copied as they are, in one step.
		gmethod.addModifier(method.getModifiers());

		Class[] paramlist = method.getParameterTypes();
		for (int pcounter = 0; pcounter < paramlist.length; pcounter++) {
			Class paramtype = paramlist[pcounter];
			// Parameters are renamed par1 to parN, counting from one; a two-parameter method gets
			// par1 and par2.
			gmethod.addVariable(paramtype.getName(), "par" + (pcounter + 1));
		}

		Class[] exceptionlist = method.getExceptionTypes();
		for (int ecounter = 0; ecounter < exceptionlist.length; ecounter++) {
			Class exceptiontype = exceptionlist[ecounter];
			gmethod.addException(exceptiontype.getName());
		}
		
		gmethod.setImplementation(methodbody);
		addMethod(gmethod);
	}

}
