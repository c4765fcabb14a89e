package eldenia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a class compiled from a connector file: the kind, component class and connection
 * point class name of both its destination and its source, and how it connects to the source.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Connector {
    ConnectionPointType destination();
    String destinationtype();
    String destinationconnectionpointtype();
    ConnectionPointType source();
    String sourcetype();
    String sourceconnectionpointtype();
    ConnectionType connectiontype();
}
