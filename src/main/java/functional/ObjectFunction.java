package functional;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function as the decompiled code passes it around (the predicates give a boxed
 * Boolean).
 */
public interface ObjectFunction extends Function1<Object, Object> {
}
