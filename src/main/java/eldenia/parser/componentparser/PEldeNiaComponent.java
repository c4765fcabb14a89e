package eldenia.parser.componentparser;

import eldenia.parser.javaparser.PJavaClass;

/**
 * represents the content parsed by {@link ComponentParser}.
 *
 */
public class PEldeNiaComponent extends PJavaClass {
}
