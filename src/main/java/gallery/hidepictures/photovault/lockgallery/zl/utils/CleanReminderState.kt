package gallery.hidepictures.photovault.lockgallery.zl.utils

/**
 * State of the latest clean (memory / screenshot) reminder check run by [ReminderWorker]:
 * [prepare] starts a round that is about to post a reminder, [setChecked] marks the check done.
 */
object CleanReminderState {
    /** True once the latest clean reminder check has finished. */
    @Volatile
    private var checkDone: Boolean = false

    fun isChecked(): Boolean = checkDone

    /** Time of the last [prepare], in milliseconds; 0 when no reminder was posted yet. */
    @Volatile
    var preparedAt: Long = 0L
        private set

    /** Called right before a clean reminder is posted: the round counts as unchecked until it ends. */
    @JvmStatic
    fun prepare() {
        checkDone = false
        preparedAt = System.currentTimeMillis()
    }

    @JvmStatic
    fun setChecked(checked: Boolean) {
        checkDone = checked
    }
}
