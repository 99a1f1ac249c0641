package of;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments as the decompiled code passes it around: run it for its result (or
 * for its effect, returning null or Unit). Declared in Java so Kotlin implementations may return
 * a nullable or non-null result.
 */
public interface Callback extends Function0<Object> {
}
