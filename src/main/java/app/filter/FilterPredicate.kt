package app.filter

/**
 * A step over one value (typically a database connection or cursor) written as a class, whose
 * `invoke` returns the step's result. It is a `(Any?) -> Any?`.
 */
interface FilterPredicate : (Any?) -> Any?
