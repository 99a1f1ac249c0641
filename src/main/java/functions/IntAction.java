package functions;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function (the argument is usually a boxed int) as the decompiled code passes it around.
 */
public interface IntAction extends Function1<Object, Object> {
}
