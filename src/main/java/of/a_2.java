package of;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's Function0 under its shrunk name: a function of no arguments giving an R.
 */
public interface a_2<R> extends Function0<R> {
}
