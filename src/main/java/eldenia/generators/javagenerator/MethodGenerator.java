/*
 * Builds the Java source text of a method or constructor declaration from a name, a return type,
 * parallel lists of parameter types, names and final flags, a list of exceptions and a body
 * string. toString puts these together in order: modifiers, generics, return type, parameter list
 * and throws clause, then either a braced body or a semicolon. "$$" markers in the body are
 * replaced with the comma-separated parameter names only when toString runs. Because of that,
 * parameters added after setImplementation still show up in the output.
 */
package eldenia.generators.javagenerator;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Vector;

/**
 * Generates the source of a Java method or constructor.
 * <p>
 * Also supports $$ substitution for implementation statements.
 * The implementation string should be supplied with $$ variables and these can be
 * substituted by calling generateImplementation.
 *
 */

public class MethodGenerator extends JavaGenerator {

	/**
	 * An empty string marks a constructor (see isConstructor).
	 */
	private String returnType;
	/**
	 * variableNames, variableTypes and finalVars are parallel lists, where index i of each
	 * describes the i-th parameter; every add or insert updates all three so they stay the same
	 * length.
	 */
	private final Vector<String> variableNames = new Vector<>(); // Vector<String>
	private final Vector<String> variableTypes = new Vector<>(); // Vector<String>
	private String implementation = "";
	private final Vector<String> exceptions = new Vector<>(); // Vector<String>
	/**
	 * Marker that generateImplementation replaces with the parameter names.
	 */
	public final String ARGS = "$$";
	private Vector<Boolean> finalVars = new Vector<>();

	public MethodGenerator(final String methodName, final String returnType) {
		super(methodName);
		this.returnType = returnType;
	}

	/**
	 * The copy gets new vectors holding the same entries, so adding parameters or exceptions to
	 * the copy leaves the original unchanged.
	 */
	public MethodGenerator copy(final String methodName) {
		final MethodGenerator mg = new MethodGenerator(methodName, returnType);
		mg.variableNames.addAll(variableNames);
		mg.variableTypes.addAll(variableTypes);
		mg.finalVars.addAll(finalVars);
		mg.implementation = implementation;
		mg.exceptions.addAll(exceptions);
		mg.setModifiers(getModifiers());
		return mg;
	}

	public boolean isConstructor() {
		return getReturnType().equals("");
	}

	public int getVariableCount() {
		return variableNames.size();
	}

	/**
	 * Produces a call expression without a semicolon, e.g. name "foo" with parameters a and b
	 * gives "foo(a, b)", and no parameters gives "foo()".
	 */
	public String generateInvocation() {
		String ret = "" + getName() + "(";
		for (final Iterator names = variableNames.iterator(); names.hasNext();) {
			String name = names.next().toString();
			ret = ret + name;
			if (names.hasNext())
				ret = ret + ", ";
		}
		return ret + ")";
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(final String s) {
		returnType = s;
	}

	public void addVariable(final String type, final String name) {
		addVariable(type, name, false);
	}

	public void addVariable(final String type, final String name, boolean isFinal) {
		variableTypes.add(type);
		variableNames.add(name);
		finalVars.add(isFinal);
	}

	public void insertVariable(final String type, final String name) {
		insertVariable(type, name, false);
	}

	/**
	 * Puts the parameter first in all three lists, e.g. (a, b) becomes (x, a, b) after inserting
	 * x.
	 */
	public void insertVariable(final String type, final String name, boolean isFinal) {
		variableTypes.insertElementAt(type, 0);
		variableNames.insertElementAt(name, 0);
		finalVars.insertElementAt(isFinal, 0);
	}

	public Iterator getVariableNames() {
		return variableNames.iterator();
	}

	public Iterator getVariableTypes() {
		return variableTypes.iterator();
	}

	public void setImplementation(final String implementation) {
		this.implementation = implementation;
	}

	public String getImplementation() {
		return implementation;
	}

	/**
	 * With no body, toString ends the declaration with ";" instead of a block.
	 */
	public boolean hasImplementation() {
		return !implementation.equals("");
	}

	public void addException(final String s) {
		exceptions.add(s);
	}

	public Iterator getExceptions() {
		return exceptions.iterator();
	}

	public boolean hasExceptions() {
		return exceptions.size() > 0;
	}

	@Override
	public String toString() {
		String result = "\t" + super.toString();
		result+= getAnnotationsString();

		// Only one access keyword is written, tested in the order public, private, protected; if
		// none is set, the method gets package access.
		if (Modifier.isPublic(getModifiers()))
			result = result + "public ";
		else if (Modifier.isPrivate(getModifiers()))
			result = result + "private ";
		else if (Modifier.isProtected(getModifiers()))
			result = result + "protected ";
		if (Modifier.isAbstract(getModifiers()))
			result = result + "abstract ";
		if (Modifier.isStatic(getModifiers()))
			result = result + "static ";
		if (Modifier.isFinal(getModifiers()))
			result = result + "final ";
		if (Modifier.isSynchronized(getModifiers()))
			result = result + "synchronized ";
		result += getGenerics();
		result = result + getReturnType() + " ";

		result = result + getName() + "(";
		String varName, varType;
		// The loop is driven by the types iterator and advances names and finals in step, which
		// relies on the three lists having equal length; parameters are joined by " , ", e.g.
		// "final int a , String b".
		for (final Iterator names = getVariableNames(), types = getVariableTypes(), finals = finalVars.iterator(); types
		.hasNext();) {
			varName = (String) names.next();
			varType = (String) types.next();
			if ( (Boolean) finals.next())
				result = result + "final ";
			result = result + varType + " " + varName;
			if (types.hasNext())
				result = result + " , ";
		}
		result = result + ")";

		final Iterator it = getExceptions();
		// Exceptions A and B give ")throws A, B"; there is no space between the closing
		// parenthesis and "throws".
		if (it.hasNext()) {
			result = result + "throws ";
			result = result + (String) it.next();
			while (it.hasNext()) {
				final String ex = (String) it.next();
				result = result + ", " + ex;
			}
		}

		// The body lines are passed through addTabsBeforeLines and the closing brace is indented
		// by one tab.
		if (hasImplementation())
			result = result + " {" + NEWLINE + addTabsBeforeLines(generateImplementation()) + "\t"
			+ "}";
		else
			result = result + ";";
		if (hasLineNo()) {
			result = result + " //" + getLineNo();
		}
		return result;
	}

	/**
	 * For example, body "return bar($$);" with parameters a and b becomes "return bar(a, b);";
	 * with no parameters, "$$" is removed, giving "bar()".
	 */
	protected String generateImplementation() {
		String imp = getImplementation();

		// Replace $$'s  with parameters
		int loc = imp.indexOf(ARGS);

		String params = "";
		// The parameter list is built only if at least one marker exists.
		if (loc >= 0) {
			for (final Iterator it = getVariableNames(); it.hasNext();) {
				params = params + it.next().toString();
				if (it.hasNext())
					params = params + ", ";
			}
		}
		while (loc >= 0) {
			imp = imp.substring(0, loc) + params + imp.substring(loc + ARGS.length());
			loc = imp.indexOf(ARGS, loc + 1);
		}
		return imp;
	}

	/**
	 * Compares name, parameter count, each stored type string and the return type, but not
	 * modifiers or exceptions. Types are matched against Class.getName(), so stored types must use
	 * that form: "java.lang.String" matches but "String" does not, and a String array must be
	 * stored as "[Ljava.lang.String;". An empty (constructor) return type never matches.
	 */
	public boolean hasSameSignatureAs(final Method m) {
		if (!getName().equals(m.getName()))
			return false;
		final Class[] parameters = m.getParameterTypes();
		if (parameters.length != getVariableCount())
			return false;
		final Iterator it = getVariableTypes();
		for (int i = 0; i < parameters.length; i++)
			if (!it.next().toString().equals(parameters[i].getName())) {
				return false;
			}
		if (!m.getReturnType().getName().equals(getReturnType()))
			return false;
		return true;
	}

}
