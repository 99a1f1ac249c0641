package functions;

import kotlin.jvm.functions.Function3;

/**
 * A three-argument function as the decompiled code passes it around; the type arguments are the arguments' types, the result is any value.
 */
public interface Callback2<P1, P2, P3> extends Function3<P1, P2, P3, Object> {
}
