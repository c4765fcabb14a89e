/*
 * Declares printing a text, and a shout operation that returns a string for a given text.
 */
package demo.api;

/**
 * Prints text.
 */
public interface IPrint {

    void print(String text);

    String shout(String text);
}
