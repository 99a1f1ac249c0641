package util

/** Two values that go together, as Java callers build them with `new Pair<>(a, b)`. */
data class Pair<A, B>(@JvmField val first: A, @JvmField val second: B)
