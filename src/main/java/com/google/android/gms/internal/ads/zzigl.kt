/*
 * Passes hasNext and next straight through to the wrapped iterator, adding no behaviour.
 */
package com.google.android.gms.internal.ads

class zzigl<T>(private val delegate: Iterator<T>) : Iterator<T> {
    override fun hasNext(): Boolean {
        return delegate.hasNext()
    }

    override fun next(): T {
        return delegate.next()
    }
}
