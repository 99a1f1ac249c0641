package Xd;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin's Function2 under its shrunk name: a function of a P1 and a P2 giving an R.
 */
public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
}
