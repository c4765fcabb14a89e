/*
 * Receives messages at info, error and debug level; debug takes either text or an exception.
 */
package eldenia.util;

public interface Logger
{
public void log(String s);

public void logError(String s);

public void logDebug(Exception e);

public void logDebug(String s);
}
