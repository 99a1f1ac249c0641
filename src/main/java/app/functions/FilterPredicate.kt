package app.functions

/** Takes one value (a result, a size, a chosen item) written as a class; it is a `(T) -> Any?`. */
interface FilterPredicate<T> : (T) -> Any?
