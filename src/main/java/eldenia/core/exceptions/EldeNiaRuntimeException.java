package eldenia.core.exceptions;

/**
 * Declared by every operation of a service and thrown by the generated runtime code.
 */
public class EldeNiaRuntimeException extends Exception {

    private static final long serialVersionUID = 1L;

    public EldeNiaRuntimeException(String message) {
        super(message);
    }
}
