package state

/**
 * The app's process-wide busy flags: the screens set them while a delete, rename, scan or other
 * long task runs, and the others check them before starting work of their own. [lock] guards
 * [cachedTreeUri], the SD card's document tree that the receivers clear when the card goes.
 */
object AppState {
    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var cachedTreeUri: String? = null

    @JvmField
    @Volatile
    var isProcessing = false

    @JvmField
    @Volatile
    var isBusy = false

    @JvmField
    @Volatile
    var isPending = false

    @JvmField
    @Volatile
    var isDeleting = false

    @JvmField
    @Volatile
    var isRenaming = false

    @JvmField
    @Volatile
    var isTaskRunning = false

    @JvmField
    @Volatile
    var scanning = false

    @JvmField
    @Volatile
    var scanInProgress = false

    @JvmField
    @Volatile
    var pickDirectoryClosed = false

    /** Set when the lists must reload once the window has focus again. */
    @JvmField
    @Volatile
    var needsRefresh = false

    @JvmField
    @Volatile
    var flag = false
}
