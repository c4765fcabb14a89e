package lines.api;

import java.text.Normalizer;

/**
 * Test data: print lies inside println, and split gives an array and takes a nested type.
 */
public interface ILines {

    void print(String text);

    void println(String text);

    String[] split(String text, Normalizer.Form form);
}
