package demo.api;

/**
 * Logs a line of text.
 */
public interface ILog {

    void log(String text);
}
