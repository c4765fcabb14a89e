package eldenia.parser.configurationparser.syntaxtree;

/**
 * Class responsible for representing a JustJ link mapping.
 */
public class MappingLink extends Link implements MappingClause {

	/**
	 * For each clause class, exactly one of isLink and isStatement returns true.
	 */
	public boolean isLink() {
		
		return true;
		
	}
	
	public boolean isStatement() {
		
		return false;
		
	}
	
}
