package hooks

/** Base types of the lock screen's callbacks. */
object LockHooks {
    /** A hook that a lock fragment hands to the fingerprint reader (see BaseLockHolder). */
    open class Hook
}
