package app.functions

/** A function of three arguments written as a class; it is a `(A, B, C) -> R`. */
interface Callback2<A, B, C, R> : (A, B, C) -> R
