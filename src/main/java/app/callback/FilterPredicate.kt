package app.callback

/**
 * Told when an operation ends: `invoke(true)` when it succeeded, `invoke(false)` when it failed
 * or was cancelled. Being a `(Boolean) -> Unit`, it can be passed wherever such a function is
 * taken.
 */
interface FilterPredicate : (Boolean) -> Unit
