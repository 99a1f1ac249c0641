package app.support2

/**
 * What one update check found out about a newer version of the app, in the store's terms.
 *
 * [availability]: 1 no update, 2 an update is available, 3 an update is already in progress.
 * [installStatus]: 1 pending, 2 downloading, 3 installing, 4 installed, 5 failed, 6 canceled,
 * 10 needs a UI intent, 11 downloaded. [payload] is the update's own description (texts, plan)
 * that the upgrade screens show.
 */
class ConfigGate @JvmOverloads constructor(
    @JvmField var availability: Int = UPDATE_NOT_AVAILABLE,
    @JvmField var installStatus: Int = 0,
    @JvmField var availableVersionCode: Int = 0,
    @JvmField var updatePriority: Int = 0,
    @JvmField var bytesDownloaded: Long = 0L,
    @JvmField var totalBytesToDownload: Long = 0L,
    @JvmField var flexibleAllowed: Boolean = false,
    @JvmField var immediateAllowed: Boolean = false,
    @JvmField var payload: Any? = null,
) {
    /** The same as [availability]. */
    val updateAvailability: Int
        get() = availability

    /** The same as [availability]: the group of the check's answer. */
    val group: Int
        get() = availability

    /** The same as [installStatus]: the code of the install's state. */
    val code: Int
        get() = installStatus

    /** Whether the update may be installed the given way: 0 flexible, 1 immediate. */
    fun isUpdateTypeAllowed(updateType: Int): Boolean = when (updateType) {
        UPDATE_TYPE_FLEXIBLE -> flexibleAllowed
        UPDATE_TYPE_IMMEDIATE -> immediateAllowed
        else -> false
    }

    /**
     * The experiment groups of the upgrade screens this answer switches on (0 plan A, 1 plan B).
     */
    @JvmField
    var enabledGates: MutableSet<Int> = HashSet()

    /** Whether the experiment group [gate] is switched on. */
    fun isEnabled(gate: Int): Boolean = gate in enabledGates

    /** True when the store offers an update, or one is already running. */
    fun isUpdateAvailable(): Boolean =
        availability == UPDATE_AVAILABLE || availability == UPDATE_IN_PROGRESS

    override fun toString(): String =
        "ConfigGate(availability=$availability, installStatus=$installStatus, " +
            "availableVersionCode=$availableVersionCode, updatePriority=$updatePriority, " +
            "download=$bytesDownloaded/$totalBytesToDownload)"

    companion object {
        const val UPDATE_NOT_AVAILABLE = 1
        const val UPDATE_AVAILABLE = 2
        const val UPDATE_IN_PROGRESS = 3
        const val UPDATE_TYPE_FLEXIBLE = 0
        const val UPDATE_TYPE_IMMEDIATE = 1
        const val STATUS_DOWNLOADED = 11
    }
}
