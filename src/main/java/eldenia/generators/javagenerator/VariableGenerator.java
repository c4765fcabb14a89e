/*
 * Builds the source text of a field or variable declaration: annotations, modifiers, type, name,
 * an optional initialiser and an optional trailing line-number comment. equalsRequired decides
 * whether " = " joins the name and the initialiser. The protected constructor lets subclasses turn
 * it off, so that the initialiser follows after a single space. toTestString gives a shorter form
 * without annotations or the line number, with package qualifiers removed from the type.
 */
package eldenia.generators.javagenerator;

import eldenia.util.ExceptionHandler;

import java.lang.reflect.Modifier;

public class VariableGenerator extends JavaGenerator {

	private String type;
	/**
	 * An empty string means there is no initialiser (see hasInitialiser).
	 */
	private String initialiser = "";
	/**
	 * For type int, name x and initialiser 5, true gives "int x = 5;" and false gives "int x 5;".
	 */
	private boolean equalsRequired = true;

	public VariableGenerator(String type, final String name) {
		this(type, name, true);
	}
	
	protected VariableGenerator(String type, final String name, boolean equalsRequired) {
		super(name);
		this.type = type;
		this.equalsRequired = equalsRequired;
	}

	public String getType() {
		return type;
	}

	public void setType(final String type) {
		this.type = type;
	}

	public String getInitialiser() {
		return initialiser;
	}

	public void setInitialiser(final String s) {
		initialiser = s;
	}

	public boolean hasInitialiser() {
		return !initialiser.equals("");
	}

	/**
	 * Relies on clone(), so the copy has its own annotations and shares the other field values
	 * with the original; on CloneNotSupportedException the error is reported and null is returned.
	 */
	public VariableGenerator copy(final String newName) {
		VariableGenerator varGen = null;
		try {
			varGen = (VariableGenerator) clone();
		} catch (final CloneNotSupportedException e) {
			ExceptionHandler.handleException(e);
			return null;
		}
		varGen.setName(newName);

		return varGen;
	}

	@Override
	public String toString() {
		String val = super.toString();
		val+= getAnnotationsString();
		// Only one access keyword is written, tested in the order private, protected, public.
		if (Modifier.isPrivate(getModifiers()))
			val = val + "private ";
		else if (Modifier.isProtected(getModifiers()))
			val = val + "protected ";
		else if (Modifier.isPublic(getModifiers()))
			val = val + "public ";
		if (Modifier.isStatic(getModifiers()))
			val = val + "static ";
		if (Modifier.isFinal(getModifiers()))
			val = val + "final ";
		val = val + getType() + " ";
		val = val + getName();
		// The else belongs to the inner if, so nothing is appended when there is no initialiser.
		if (hasInitialiser())
			if (isEqualsRequired())
				val = val + " =" + " " + getInitialiser();
			else
				val = val +" " + getInitialiser();
		val = val + ";";
		if (hasLineNo()) {
			val = val + " //" + getLineNo();
		}
		return val;
	}

	/**
	 * Unlike toString, this always joins the initialiser with " = ", whatever equalsRequired is
	 * set to.
	 */
	public String toTestString() {
		String val = super.toString();
		if (Modifier.isPrivate(getModifiers()))
			val = val + "private ";
		else if (Modifier.isProtected(getModifiers()))
			val = val + "protected ";
		else if (Modifier.isPublic(getModifiers()))
			val = val + "public ";
		if (Modifier.isStatic(getModifiers()))
			val = val + "static ";
		if (Modifier.isFinal(getModifiers()))
			val = val + "final ";

		String simpleType = getType();
		// Drops the qualifier of each name, e.g. "java.util.List<java.lang.String>" becomes
		// "List<String>"; a type without a dot is left as is.
		simpleType = simpleType.replaceAll("[\\w$]+\\.", "");

		val = val + simpleType + " ";
		val = val + getName();
		if (hasInitialiser())
			val = val + " = " + getInitialiser();
		val = val + ";";
		return val;
	}

	public boolean isEqualsRequired(){
		return this.equalsRequired;
	}
}
