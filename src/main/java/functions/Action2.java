package functions;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument function as the decompiled code passes it around.
 */
public interface Action2 extends Function2<Object, Object, Object> {
}
