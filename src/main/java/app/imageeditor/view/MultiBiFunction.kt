/*
 * Chooses behaviour by mode. Modes 0 and 1 only type-check their arguments, throwing on a
 * mismatch, and return Unit or 100L. Other modes return t, or, when t is null, u if it is a
 * ThreadContextElement, otherwise null.
 */
package app.imageeditor.view

import io.ktor.client.plugins.HttpRetryDelayContext
import kotlinx.coroutines.ThreadContextElement

class MultiBiFunction(private val mode: Int) : (Any?, Any?) -> Any? {
    override fun invoke(t: Any?, u: Any?): Any? {
        return when (mode) {
            0 -> {
                t as Float
                u as Boolean

                Unit
            }
            1 -> {
                t as HttpRetryDelayContext
                u as Int

                100L
            }
            else -> {
                (t as ThreadContextElement<*>?)
                    ?: (u as? ThreadContextElement<*>)
            }
        }
    }
}
