package eldenia.parser.javaparser;

import eldenia.util.CompileError;

/**
 * thrown by {@link JavaParser} when the source cannot be parsed.
 */
public class JascoParseException extends RuntimeException {

    private final CompileError error;

    public JascoParseException(CompileError error) {
        super(error.toString());
        this.error = error;
    }

    /**
     * returns the error with the file and the line where parsing stopped.
     */
    public CompileError getError() {
        return error;
    }
}
