/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function, so
 * two wrappers around the same function count as one observer.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import androidx.lifecycle.Observer

class FunctionObserver(val function: (Any?) -> Any?) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any observer that is also a FunctionAdapter matches when its delegate is equal, so a wrapper
     * built anew still compares equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
