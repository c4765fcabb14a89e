package eldenia.parser.componentparser;

import eldenia.parser.javaparser.JConstants;

/**
 * the kinds of the tokens {@link JavaParserTokenManager} yields, as ComponentParser numbers them.
 */
public interface JavaParserConstants extends JConstants {
}
