/*
 * Resolves a short type name to a fully qualified class name by trying to load candidates with
 * Class.forName. Primitive names and names that already load come back unchanged. Otherwise it
 * tries single-type imports, then wildcard imports in order, then java.lang. A name that still
 * does not resolve comes back as given.
 */
package eldenia.util;

import java.util.Vector;

public class ClassResolver
{
/**
 * Any Exception from Class.forName, such as ClassNotFoundException for an unknown name, yields
 * false.
 */
public static boolean isClass(String name)
    {
    try
	{
	Class.forName(name);
	return true;
	}
    catch (Exception e)
	{
	return false;
	}		    
    }
    

public static String getFullClassName(String name, Vector<String> imports)
    {
    //-------------------------------------------------------------
    // Returns the full class name of CLASS if public
    // otherwise, returns CLASS (with no ".class" ending!)
    //-------------------------------------------------------------
    if (Util.isPrimitive(name)) return name;
    if (isClass(name))
    {
        return name;
    }
    else
    {
        //-------------------------------------------------------------
        // 1) try imports
        //-------------------------------------------------------------
        Vector leads = new Vector();
        for (int i = 0; i < imports.size(); i++)
        {
            String nextImport = imports.elementAt(i);
            // A wildcard import such as java.util.* keeps the lead java.util., which is tried only
            // after every single-type import has been checked.
            if (nextImport.endsWith("*"))
            {
                leads.add(nextImport.substring(0, nextImport.length() - 1));
            }
            else if (nextImport.endsWith("." + name) && isClass(nextImport))
            {
                // For Vector, an import like java.util.Vector must end in .Vector and load; it is
                // returned at once, ahead of any wildcard seen earlier.
                return nextImport;
            }
        }
    
        //-------------------------------------------------------------
        // 2) try java.lang
        //-------------------------------------------------------------
        
        leads.add("java.lang.");
        
        // java.lang. is the last lead, so a wildcard package holding a class of the same name wins
        // over java.lang.
        String found = null;
        for (int i = 0; i < leads.size(); i++)
        {
            String lead = (String) leads.elementAt(i);
            String candidate = lead + name;
            if (isClass(candidate))
            {
                if (found == null)
                {
                    found = candidate;
                    break;
                }
                else
                {
                    Loggers.logToErrorLogger(name + " could not be uniquely resolved");
                }
            }
        }
        // Unresolved names come back unchanged rather than null, so a caller cannot detect failure
        // by checking for null.
        if (found == null)
            found = name;
	return found;
    }
    }

}
