package app.collections

/** A key and its value, as a map entry of its own. */
data class MapEntry<K, V>(override val key: K, override val value: V) : Map.Entry<K, V>
