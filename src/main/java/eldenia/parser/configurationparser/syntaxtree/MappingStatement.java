package eldenia.parser.configurationparser.syntaxtree;

/**
 * Class responsible for representing a statement mapping.
 */
public class MappingStatement implements MappingClause {

	/**
	 * The code is held as raw text and is never parsed or checked here. It may be null.
	 */
	private String statementcode;
	
	/**
	 * Constructor for the class.
	 * @param statementcode The statement code that must be set.
	 */
	public MappingStatement(String statementcode) {
	
		this.statementcode = statementcode;
		
	}
	
	/**
	 * Sets the statement code of the statement mapping.
	 * @param statementcode The statement code of the mapping.
	 */
	public void setStatementCode(String statementcode) {
		
		this.statementcode = statementcode;
		
	}
	
	/**
	 * Gets the statement code of the statement mapping.
	 * @return The statement code of the mapping.
	 */
	public String getStatementCode() {
		
		return this.statementcode;
		
	}
	
	/**
	 * Statement mappings answer false here and true from isStatement, the reverse of MappingLink.
	 */
	public boolean isLink() {
		
		return false;
		
	}
	
	public boolean isStatement() {
		
		return true;
		
	}
	
}
