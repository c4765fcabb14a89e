package eldenia.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One connection point of a linklet: the kind of entity, the entity's class name and the name of
 * the connection point class in the entity's container.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ConnectionPoint {
    ConnectionPointType connectionpointtype();
    String entitytype();
    String connectionoperation();
}
