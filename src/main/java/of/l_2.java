package of;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's Function1 under its shrunk name: a function of one P1 giving an R.
 */
public interface l_2<P1, R> extends Function1<P1, R> {
}
