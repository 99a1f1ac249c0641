package app.callback

/**
 * Told when locking folders ends: `invoke(success, lockedPaths)`, with false and an empty set when
 * nothing could be locked. Being a `(Boolean, Set<String>) -> Unit`, it can be passed wherever
 * such a function is taken.
 */
interface BiFunction : (Boolean, Set<String>) -> Unit
