package me.selnotec.imaging

import androidx.lifecycle.Observer
import coroutine.SuspendResult
import of.FilterPredicate

class TextEditHelper {

    /**
     * Observer that forwards every change to the wrapped function.
     */
    class FunctionObserver(val function: FilterPredicate) : Observer<Any?>, kotlin.jvm.internal.f_2 {
        /**
         * Equality and hash both go through the wrapped function, so two observers wrapping the
         * same function compare equal and can replace or remove each other.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is kotlin.jvm.internal.f_2 &&
                (function as SuspendResult<*>) == other.getFunctionDelegate()

        override fun getFunctionDelegate(): SuspendResult<*> = function as SuspendResult<*>

        override fun hashCode(): Int = (function as SuspendResult<*>).hashCode()

        override fun onChanged(t: Any?) {
            function.invoke(t)
        }
    }
}
