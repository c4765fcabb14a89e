/*
 * Holds a package name and documentation. getPackageName turns a null name into "", which
 * ClassGenerator.hasPackage reads as no package, and the one-argument constructor sets
 * documentation to "".
 */
package eldenia.generators.javagenerator;

public class GPackage {

    String packagename = null;
    String documentation = null;
    
    public GPackage(String packagename, String documentation) {
        setPackageName(packagename);
        setDocumentation(documentation);
    }
    
    public GPackage(String packagename) {
        setPackageName(packagename);
        setDocumentation("");
    }
    
    public String getPackageName() {
        if (packagename != null) {
            return packagename;
        } else {
            return "";
        }
    }
    
    public String getDocumentation() {
        return documentation;
    }

    public void setPackageName(String packagename) {
        this.packagename = packagename;
    }

    public void setDocumentation(String documentation) {
        this.documentation = documentation;
    }

    
}
