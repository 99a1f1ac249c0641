package events

/**
 * Posted (sticky) while the private backup runs: [current] of [total] items are done, and
 * [needRefresh] asks the private list to reload its folders. [state] is the backup's current state as
 * the private list reads it: 1 and 2 show the plain tip, 3 the tip with a current/total counter, 4
 * hides the tip; 0 means no backup.
 */
class BackupRefreshEvent(val current: Int, val total: Int, val needRefresh: Boolean) {
    companion object {
        @JvmField
        var state = 0
    }
}
