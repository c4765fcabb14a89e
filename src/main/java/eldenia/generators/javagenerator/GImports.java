/*
 * Keeps GImport entries in insertion order. addImport accepts duplicates, so
 * ClassGenerator.addImportPackage calls contains first, and contains scans the whole list
 * comparing names exactly.
 */
package eldenia.generators.javagenerator;

import java.util.Iterator;
import java.util.Vector;

public class GImports {

    private Vector imports = new Vector();

	public GImports() {
    }
    
    public void addImport(GImport newimport) {
    	imports.add(newimport);
    }

    public int getImportsSize() {
    	return imports.size();
    }
    
    public boolean contains(String importname) {
        boolean found = false;
        for(int icounter = 0; icounter < getImportsSize(); icounter++) {
            if (getImport(icounter).getImportName().equals(importname)) {
                found = true;
            }
        }
        return found;
    }
    
    public Iterator iterator() {
    	return imports.iterator();
    }
    
    public GImport getImport(int index) {
    	return (GImport)imports.elementAt(index);
    }
    
	
}
