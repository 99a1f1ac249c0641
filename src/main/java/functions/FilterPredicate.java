package functions;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function as the decompiled code passes it around: a value in, a result out.
 * Declared in Java so that Kotlin implementations may take the argument as nullable or not.
 */
public interface FilterPredicate extends Function1<Object, Object> {
}
