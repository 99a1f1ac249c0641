/*
 * Returns a two-argument result chosen by kind: kind 0 casts a Float and a Boolean and returns
 * Unit, while every other kind compares two edit steps by index.
 */
package app.dispatch

import com.lanbetec.photoeditor.step.EditStep
import kotlin.jvm.functions.Function2

/**
 * Two-argument callback; kind 1 orders edit steps by their index.
 */
class StepComparator(
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> dispatch_0(p1, p2)
            else -> dispatch_1(p1, p2)
        }
    }

    private fun dispatch_0(p1: Any?, p2: Any?): Any? {
        val first = p1 as Float
        val second = p2 as Boolean
        return kotlin.Unit
    }

    private fun dispatch_1(p1: Any?, p2: Any?): Any? {
        val left = p1 as EditStep
        val right = p2 as EditStep
        // The result is negative, zero or positive; for example, indices 2 and 5 give a negative
        // value, so step 2 sorts first.
        return left.index.compareTo(right.index)
    }
}
