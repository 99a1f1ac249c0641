package app.state

/** Whether a long task with a progress dialog is running; cleared when it finishes. */
object AppState {
    @JvmField
    @Volatile
    var isRunning: Boolean = false
}
