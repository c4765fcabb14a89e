/*
 * Lists the two kinds an Entity can have: component or service.
 */
package eldenia.parser.configurationparser.syntaxtree;

public enum EntityType {

	COMPONENT,
	SERVICE;
	
}
