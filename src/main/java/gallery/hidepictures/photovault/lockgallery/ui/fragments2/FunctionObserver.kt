/*
 * Wraps a Kotlin lambda as a lifecycle Observer that forwards every changed value to it.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: (Any) -> Unit) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any) = function(value)
    /**
     * Equal to another Observer adapter that wraps an equal function, matching hashCode below.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    override fun hashCode() = function.hashCode()
}
