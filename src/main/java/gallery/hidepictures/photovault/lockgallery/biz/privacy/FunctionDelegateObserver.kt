/*
 * Wraps a one-argument function as a LiveData observer, passing each emitted value straight to it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every change to [function] and compares equal by that function.
 */
class FunctionDelegateObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers are equal when both expose the same function delegate, so separate wrappers
     * around one function match; hashCode follows the same function to keep that consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter)
            return function == other.getFunctionDelegate()

        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
