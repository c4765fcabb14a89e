package eldenia.core.interfaces;

/**
 * Implemented by every generated linklet and connector.
 */
public interface ILinklet {

    /**
     * Runs the linklet; false when it did not execute, which lets an around connection point run
     * its own operation.
     */
    public boolean activate();
}
