package functions;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments as the decompiled code passes it around.
 */
public interface NoArgFunction extends Function0<Object> {
}
