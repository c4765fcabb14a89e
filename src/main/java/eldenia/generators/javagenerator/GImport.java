/*
 * Holds one import name plus documentation, which ClassGenerator.toString appends as a trailing //
 * comment. The one-argument constructor sets documentation to "", so no comment is written.
 */
package eldenia.generators.javagenerator;

public class GImport {

    private String importname = null;
    private String documentation = null;

    public GImport(String importname, String documentation) {
        setImportName(importname);
        setDocumentation(documentation);
    }
    
    public GImport(String importname) {
        setImportName(importname);
        setDocumentation("");
    }

    public String getImportName() {
        return importname;
    }

    public String getDocumentation() {
        return documentation;
    }

    public void setImportName(String importname) {
        this.importname = importname;
    }

    public void setDocumentation(String documentation) {
        this.documentation = documentation;
    }
    
}
