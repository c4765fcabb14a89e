package eldenia.annotation;

/**
 * The kind of entity a connection point belongs to.
 */
public enum ConnectionPointType {
    COMPONENT, SERVICE, UNKNOWN
}
