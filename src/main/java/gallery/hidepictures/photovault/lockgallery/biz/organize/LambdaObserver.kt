/*
 * Wraps a lambda as a LiveData Observer and passes each value to it. Equality and hash code follow
 * the wrapped function, so two wrappers of one lambda match.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun equals(that: Any?): Boolean {
        if (that is Observer<*> && that is FunctionAdapter) {
            return getFunctionDelegate() == that.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
