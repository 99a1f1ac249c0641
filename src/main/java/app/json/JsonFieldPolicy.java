package app.json;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Per-field serialization and deserialization switches.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@Documented
public @interface JsonFieldPolicy {
    /** Whether this field is serialized. */
    boolean serialize() default true;
    /** Whether this field is deserialized. */
    boolean deserialize() default true;
}
