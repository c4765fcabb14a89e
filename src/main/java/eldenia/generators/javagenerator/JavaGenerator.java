package eldenia.generators.javagenerator;

import eldenia.util.ExceptionHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Vector;

/**
 * JavaGenerator is the superclass of all generator classes
 * 
 */
public class JavaGenerator implements Cloneable {

	/**
	 * -1 marks "no line number". hasLineNo compares against it.
	 */
	public static final int NOLINE = -1;
	/**
	 * Generated files use the platform's line separator, not a fixed one.
	 */
	public static final String NEWLINE = System.getProperty("line.separator");
	public static final String TAB = "\t";

	private String name;
	private int modifiers = 0;
	private String documentation = "";
	private Vector<String> annotations = new Vector<String>();
	private int lineno = NOLINE;
	private String generics = "";

	public JavaGenerator(String name) {
		this.name = name;
	}

	/** 
	 * Sets the line number that should be displayed
	 * @param aLineNo
	 */
	public void setLineNo(int aLineNo) {
		lineno = aLineNo;
	}
		
	public int getLineNo() {
		return lineno;
	}
	
	public boolean hasLineNo() {
		return getLineNo() != NOLINE;
	}

	/** 
	 * Returns the list of annotations of this entity
	 * @return the list of annotations of this entity
	 */
	public Iterator getAnnotations() {
		return annotations.iterator();
	}
	
	/** 
	 * Adds a new annotation to this entity
	 * @param annotation
	 */
	public void addAnnotation(String annotation) {
		annotations.add(annotation);
	}
	
	/** 
	 * returns the annotations of this entity separated by blanks
	 */
	public String getAnnotationsString() {
		String result = "";
		Iterator iter = getAnnotations();
		while (iter.hasNext()) {
			String currentannotation = (String) iter.next();
			result += currentannotation + " ";
		}
		return result;
	}

	/**
	 * Returns true, if this entity defines an annotation starting with the given name
	 * @param check the annotationname to test for. If the name does not start with @, then the @
	 *              will be added automatically 
	 * @return true, if this entity defines a matching annotation
	 */
	public boolean definesAnnotation(String check) {
		// Matching is by prefix, so "@Foo" also matches "@FooBar" and "@Foo(x)".
		if (!check.startsWith("@")) {
			check = "@" + check;
		}
		
		Iterator annotations = getAnnotations();
		while (annotations.hasNext()) {
			String currentannotation = (String)annotations.next();
			if (currentannotation.startsWith(check)) {
				return true;
			}
		}
		return false;
	}
	
	public void addModifier(int modifier) {
		// ORs the new bits in. setModifiers replaces all bits instead.
		modifiers = (modifiers | modifier);
	}

	public int getModifiers() {
		return modifiers;
	}

	public void setModifiers(int modifiers) {
		this.modifiers = modifiers;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean hasDocumentation() {
		return !documentation.equals("");
	}

	public void setDocumentation(String documentation) {
		this.documentation = documentation;
	}

	public String getDocumentation() {
		return documentation;
	}

	/**
	 * Every line, including the last, gets the prefix and a trailing NEWLINE, and any input line
	 * ending becomes NEWLINE. "a\nb" with "\t\t" gives "\t\ta", NEWLINE, "\t\tb", NEWLINE. An
	 * empty input gives "".
	 */
	protected static String addStringBeforeLines(String lines, String linestart) {
		try {
			StringBuffer result = new StringBuffer("");
			BufferedReader reader = new BufferedReader(new StringReader(lines));

			String line = null;
			while ((line = reader.readLine()) != null) {
				result.append(linestart);
				result.append(line);
				result.append(NEWLINE);
			}

			reader.close();
			return result.toString();
		} catch (IOException exc) {
			ExceptionHandler.handleException(exc);
			// If reading fails, the input comes back unprefixed.
			return lines;
		}
	}

	public static String lowerCaseFirst(String aString) {
		// An empty string throws ArrayIndexOutOfBoundsException.
		char[] chars = aString.toCharArray();
		chars[0] = Character.toLowerCase(chars[0]);
		return new String(chars);
	}
	
	public static String upperCaseFirst(String aString) {
		char[] chars = aString.toCharArray();
		chars[0] = Character.toUpperCase(chars[0]);
		return new String(chars);
	}
	
	public static String addTabsBeforeLines(String lines) {
		return addStringBeforeLines(lines, "\t\t");
	}

	protected String createJavadocDocumentation() {
		// A javadoc block is emitted only when the documentation is non-empty.
		if (!hasDocumentation()) {
			return "";
		}

		String result = "";
		result += "/**" + NEWLINE;
		result += addStringBeforeLines(getDocumentation(), " * ");
		result += " */" + NEWLINE;
		return result;
	}

	public String toString() {
		return createJavadocDocumentation();
	}

	public String getGenerics() {
		// Non-empty generics get a trailing space, so "<T>" becomes "<T> " and can be placed
		// directly before a name.
		if (generics.equals("")) {
			return generics;
		} else {
			return generics + " ";
		}
	}

	public void setGenerics(String generics) {
		this.generics = generics;
	}

	/**
	 * The copy gets its own list of annotations.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		JavaGenerator copy = (JavaGenerator) super.clone();
		copy.annotations = new Vector<String>(annotations);
		return copy;
	}

}
