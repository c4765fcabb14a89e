/*
 * Writes info and text debug messages to stdout after Info:, and errors to stderr after Error:,
 * flushing each time. Exception debug prints the stack trace to stdout.
 */
package eldenia.util;

public class StandardOutputLogger implements Logger
{
public void log(String s)
    {
    System.out.println("Info: " + s);
    System.out.flush();
    }

public void logError(String s)
    {
    System.err.println("Error: " + s);
    System.err.flush();
    }

public void logDebug(Exception e)
    {
    e.printStackTrace(System.out);
    }

public void logDebug(String s)
    {
    System.out.println("Info: " + s);
    System.out.flush();
    }
}
