/*
 * Loads classes by name through one static loader that every caller shares. Class.forName is used
 * until setClassLoader installs a URLClassLoader over the given paths, and again after
 * resetClassLoader.
 */
package eldenia.util;

import java.net.URL;
import java.net.URLClassLoader;

public class EldeNiaClassLoader
{
private static ClassLoader loader = null;

public static Class getClass(String classname)
    {
    Class result = null;
    try
	{
	if (loader == null)
	    result = Class.forName(classname);
	else
	    result = loader.loadClass(classname);
	}
    catch (Exception e)
	{
	}
    // Null means loading failed.
    return result;
    }	

public static void setClassLoader(String[] urls)
    {
    try
	{
	URL[] urlsArray = new URL[urls.length];
	String msg = "";
	for (int i=0; i<urls.length; i++)
	    {
	    // URLClassLoader treats a URL ending in / as a directory and any other URL as a JAR, so
	    // paths not ending in .jar get the slash.
	    if (urls[i].endsWith(".jar"))
		urlsArray[i] = new URL("file:" + urls[i]);
	    else
		urlsArray[i] = new URL("file:" + urls[i] + "/");
	    }
	// The parent is this class's own loader, so classes that loader can see are found first.
	loader = URLClassLoader.newInstance
	    (urlsArray, EldeNiaClassLoader.class.getClassLoader());
	}
    catch (Exception e)
	{
	ExceptionHandler.handleException(e);
	}
    }
    
public static void resetClassLoader()    
    {
    loader = null;
    }
}
