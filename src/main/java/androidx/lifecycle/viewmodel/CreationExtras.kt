package androidx.lifecycle.viewmodel

import java.util.LinkedHashMap

/**
 * The internal constructor keeps subclasses inside this module. The map is a LinkedHashMap, so it
 * keeps insertion order.
 */
public abstract class CreationExtras internal constructor() {

    /**
     * Values of the extras, mapped by their keys.
     */
    internal val map: MutableMap<Key<*>, Any?> = LinkedHashMap()

    /**
     * Keys of the extras
     *
     * @param <T> type of a value mapped to the key
     */
    public interface Key<T>

    /**
     * Returns the value mapped to [key], or null if there is none.
     */
    public abstract operator fun <T> get(key: Key<T>): T?

    /**
     * A [CreationExtras] implementation that doesn't have any extras.
     */
    public object Empty : CreationExtras() {
        // Empty never reads map and returns null for every key.
        override fun <T> get(key: Key<T>): T? = null
    }
}
