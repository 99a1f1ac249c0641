package app.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a custom adapter class for a field or a type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface JsonAdapterRef {
    /** The adapter class. */
    Class<?> value();

    // Defaults to true when omitted. It is read at runtime along with value().
    boolean nullSafe() default true;
}
