/*
 * Wraps a function as an androidx Observer; equality and hash follow the wrapped function, so two
 * wrappers around one function are equal.
 */
package me.selnotec.imaging

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards each change to [function]. */
class FunctionObserver<T : Any?>(
    private val function: (T) -> Unit
): Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Accepts any Observer that is also a FunctionAdapter and compares the two function delegates.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.function == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
