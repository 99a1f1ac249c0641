package app.dispatch

import he.o0_2
import je.z_2
import kotlin.jvm.functions.Function2

/**
 * Two-argument callback; [kind] selects which body runs.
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
            2 -> {
                val acc = arg1 as z_2
                val element = arg2 as kotlin.coroutines.d_2.a_2
                // Stores the element's returned value and the element itself in the next free slot.
                if (element is o0_2<*>) {
                    val slotElement = element as o0_2<Any?>
                    val value = slotElement.n0(acc.a)
                    val index = acc.d
                    acc.b[index] = value
                    // d is the next free slot; value and element share that index in b and c, and
                    // writing past the arrays' size throws.
                    acc.d = index + 1
                    acc.c[index] = slotElement
                }
                acc
            }
            else -> arg1 == arg2
        }
    }
}
