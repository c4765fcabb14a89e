package eldenia.parser.componentparser;

import eldenia.parser.javaparser.JTokenManager;
import eldenia.parser.javaparser.JavaCharStream;

/**
 * the token manager that reads a component's Java source for {@link ComponentParser}.
 */
public class JavaParserTokenManager extends JTokenManager {

    public JavaParserTokenManager(JavaCharStream stream) {
        super(stream);
    }
}
