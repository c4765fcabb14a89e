package eldenia.parser.configurationparser.syntaxtree;

/**
 * Enum representing all possible link types.
 */
public enum LinkType {

	/**
	 * PrettyPrinter prints these constant names verbatim, so renaming one changes its output.
	 */
	CONNECT,
	EXPOSE,
	BEFORE,
	AFTER,
	AROUND,
	FOR,
	AS,
	VOID;

}
