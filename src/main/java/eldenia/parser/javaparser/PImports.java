package eldenia.parser.javaparser;

import java.util.Iterator;
import java.util.Vector;

/**
 * the imports of a parsed class, in source order.
 */
public class PImports {

    private final Vector<PImport> imports = new Vector<PImport>();

    public void addImport(PImport animport) {
        imports.add(animport);
    }

    public Iterator getImports() {
        return imports.iterator();
    }

    /**
     * returns the import names, as {@link eldenia.util.ClassResolver} takes them.
     */
    public Vector<String> getImportNames() {
        Vector<String> names = new Vector<String>();
        for (PImport animport : imports) {
            names.add(animport.getImportName());
        }
        return names;
    }
}
