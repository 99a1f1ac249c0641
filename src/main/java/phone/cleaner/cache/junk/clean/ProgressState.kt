package phone.cleaner.cache.junk.clean

/** The state of a junk scan. */
enum class ProgressState {
    IDLE,
    SCANNING,
    SCAN_SUCCESS,
}
