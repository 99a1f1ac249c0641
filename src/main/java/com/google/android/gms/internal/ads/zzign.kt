/*
 * Overrides only iterator(), which wraps the delegate set's iterator in a zzigm; every other
 * member is left to zzigk.
 */
package com.google.android.gms.internal.ads

class zzign<K, V>(private val delegate: Set<Map.Entry<K, V>>) : zzigk<Map.Entry<K, V>>(delegate), Set<Map.Entry<K, V>> {
    override fun iterator(): Iterator<Map.Entry<K, V>> {
        val iterator = delegate.iterator()
        return zzigm(iterator)
    }
}
