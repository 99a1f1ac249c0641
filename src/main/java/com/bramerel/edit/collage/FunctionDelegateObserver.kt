/*
 * LiveData Observer that passes each value to a wrapped Kotlin function. Its equality and hash
 * come from that function, so two wrappers of the same function count as one observer.
 */
package com.bramerel.edit.collage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver<T>(private val function: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Any Observer that also exposes a function delegate can compare equal, not only this
        // class.
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
