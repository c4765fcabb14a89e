package eldenia.parser.javaparser;

/**
 * one import of a parsed class: the text after "import", as in "java.util.*".
 */
public class PImport {

    private final String importname;

    /**
     * true for an import the parser added itself, which is not copied into generated code.
     */
    private final boolean synthetic;

    public PImport(String importname, boolean synthetic) {
        this.importname = importname;
        this.synthetic = synthetic;
    }

    public String getImportName() {
        return importname;
    }

    public boolean isSynthetic() {
        return synthetic;
    }
}
