package events

/**
 * Progress of moving the private folder out to public storage (the migration at start): posted
 * once with [current] 0 and then as each file is moved; PrivateMigrateProgressActivity shows
 * "[current]/[total]" and closes when [current] reaches [total].
 */
class MigrateProgressEvent(val total: Int) {
    /** How many of the [total] files are moved. */
    var current: Int = 0
}
