package lang

/** The one [coroutine.LazyValue], under the name these callers import. */
typealias LazyValue<T> = coroutine.LazyValue<T>
