package eldenia.parser.configurationparser.syntaxtree;

/**
 * Interface representing all possible connector mappings. Mappings can be either JustJ link packages or Java statements.
 */
public interface MappingClause {

	/**
	 * Returns true if this clause is a JustJ link package.
	 * 
	 * @return True if this clause is a JustJ link package.
	 */
	public boolean isLink();
	
	/**
	 * Returns true if this clause is a statement.
	 * 
	 * @return True if this clause is a statement.
	 */
	public boolean isStatement();	
	
}
