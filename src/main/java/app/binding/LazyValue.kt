package app.binding

/** A view binding made on first use, as `by lazy` makes it: Kotlin's [Lazy]. */
typealias LazyValue<T> = Lazy<T>
