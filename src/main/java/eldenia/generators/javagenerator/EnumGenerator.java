package eldenia.generators.javagenerator;

//---------------------------------------------------------------------------
// Class EnumGenerator
//---------------------------------------------------------------------------
public class EnumGenerator extends VariableGenerator {
	private String enumvalues = "";

	/** 
	 * Creates a new enum with the given name
	 * @param name
	 */
	public EnumGenerator(String name) {
		// The enum is rendered through VariableGenerator with "enum" as its type. Its value list
		// is stored as the initialiser.
		super("enum",name,false);
	}

	/** 
	 * Returns the values of this enum, separated by comma
	 * @return the values of this enum, separated by comma
	 */
	public String getValues() {
		return enumvalues;
	}

	/** 
	 * Sets the values of this enum, separated by comma
	 * @param enumvalues
	 */
	public void setValues(String enumvalues) {
		this.enumvalues = enumvalues;
		// "A,B" gives the initialiser "{A,B}". The raw string is kept separately for getValues.
		this.setInitialiser("{" + enumvalues + "}");
	}
	
}
