/*
 * Logs an exception's text as an error and, only when Util.debug is on, the exception itself.
 */
package eldenia.util;

public class ExceptionHandler
{
public static void handleException(Exception e)
    {
    Loggers.logToErrorLogger(e.toString());
    Loggers.logToDebugLogger(e);
    }
}
