package app.dispatch

import kotlin.jvm.functions.Function2

/**
 * Two-argument callback; [kind] selects which body runs.
 * Kind 2, kotlinx.coroutines' thread-context state fold (internal ThreadState z_2, o0_2), is left
 * out: nothing passes it.
 */
class BinaryCallback(
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 only check argument types and return Unit; a wrong type throws
            // ClassCastException.
            0 -> {
                val start = arg1 as Float
                val end = arg2 as Boolean
                kotlin.Unit
            }
            1 -> {
                val key = arg1 as String
                val value = arg2 as String
                kotlin.Unit
            }
            else -> arg1 == arg2
        }
    }
}
