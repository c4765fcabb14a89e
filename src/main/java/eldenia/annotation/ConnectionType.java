package eldenia.annotation;

/**
 * How a linklet connects to its source; the constants are named as those of the configuration's
 * LinkType.
 */
public enum ConnectionType {
    CONNECT, EXPOSE, BEFORE, AFTER, AROUND, FOR, AS, VOID
}
