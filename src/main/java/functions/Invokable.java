package functions;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function as the decompiled code passes it around: a value in, a result out.
 */
public interface Invokable extends Function1<Object, Object> {
}
