/*
 * Static registry that passes each message to every added logger, in the order they were added.
 * Debug messages go out only while Util.debug is true. With no logger added, every call does
 * nothing.
 */
package eldenia.util;

import java.util.Vector;

public class Loggers
{
public static Vector<Logger> loggers = new Vector<Logger>();	

public static void addLogger(Logger l)
    {
    // Duplicates are not checked, so a logger added twice gets each message twice.
    loggers.add(l);
    }
    
public static void logToLogger(String s)
    {
    for (int i = 0; i < loggers.size(); i++)
	loggers.elementAt(i).log(s);
    }

public static void logToErrorLogger(String s)
    {
    for (int i = 0; i < loggers.size(); i++)
	loggers.elementAt(i).logError(s);
    }

public static void logToDebugLogger(Exception e)
    {
    if (Util.debug)
	for (int i = 0; i < loggers.size(); i++)
	    loggers.elementAt(i).logDebug(e);
    }

public static void logToDebugLogger(String s)
    {
    if (Util.debug)
	for (int i = 0; i < loggers.size(); i++)
	    loggers.elementAt(i).logDebug(s);
    }
}
