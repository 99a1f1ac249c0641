package app.functions

/** A function of two arguments written as a class; it can be passed wherever `(A, B) -> R` is taken. */
interface BiFunction<A, B, R> : (A, B) -> R
