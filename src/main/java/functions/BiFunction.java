package functions;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument function as the decompiled code passes it around. Declared in Java so Kotlin
 * implementations may take nullable or non-null arguments.
 */
public interface BiFunction extends Function2<Object, Object, Object> {
}
