package functions;

import kotlin.jvm.functions.Function3;

/**
 * A three-argument function as the decompiled code passes it around.
 */
public interface Action3 extends Function3<Object, Object, Object, Object> {
}
