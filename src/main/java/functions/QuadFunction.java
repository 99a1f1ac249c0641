package functions;

import kotlin.jvm.functions.Function4;

/**
 * A four-argument function as the decompiled code passes it around.
 */
public interface QuadFunction extends Function4<Object, Object, Object, Object, Object> {
}
