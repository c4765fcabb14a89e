package lines.api;

import java.text.Normalizer;

/**
 * Test data: an expected operation that gives an array and takes a nested type.
 */
public interface INormalize {

    String[] normalize(String text, Normalizer.Form form);
}
