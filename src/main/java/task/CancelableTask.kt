package task

/**
 * A cancel mark shared by the bottom sheets that take it: [cancel] sets [cancelled] once, and a
 * sheet only cancels a task that is not cancelled yet.
 */
class CancelableTask {
    @JvmField
    @Volatile
    var cancelled: Boolean = false

    fun cancel() {
        cancelled = true
    }
}
