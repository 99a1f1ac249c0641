package events

/**
 * Progress of a backup recovery: posted with [finished] false while it runs (and when it fails)
 * and true once a stage is done; [progress] is the stage (1 database, 2 media records, 3 files).
 */
class RecoveryProgressEvent(val finished: Boolean) {
    /** How many files the stage copies. */
    var max: Int = 0

    /** How many of them are done. */
    var current: Int = 0

    companion object {
        @JvmStatic
        var progress: Int = 0
    }
}
