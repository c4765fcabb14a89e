package eldenia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a generated linklet class, so the runtime can hand it its connection points.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Linklet {
    ConnectionPoint target();
    ConnectionPoint source();
    ConnectionPoint[] mappings();
    ConnectionPoint[] conditions();
    ConnectionType connectiontype();
}
