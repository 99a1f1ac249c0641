package app.functions

/** Told whether an operation succeeded: `invoke(true)` or `invoke(false)`. */
interface ResultListener : (Boolean) -> Unit
