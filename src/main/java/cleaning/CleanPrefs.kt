package cleaning

import phone.cleaner.cache.junk.data.JunkCachePrefs
import prefs.PrefStore

/**
 * The sizes the clean home screen keeps between runs, under the names its steps use: what was
 * cleaned so far, the junk total of the last scan, and the deep-clean size the home card shows.
 */
object CleanPrefs {

    /** Bytes cleaned so far: the "clean_size" entry of [JunkCachePrefs] (0 before any clean). */
    // Guess: "cleaned" read as the stored clean size.
    var cleanedStore: Long
        get() = JunkCachePrefs.cleanSize
        set(value) {
            JunkCachePrefs.cleanSize = value
        }

    /** The junk total of the last scan: the "last_scan_size" entry of [JunkCachePrefs]. */
    // Guess: "total size" read as the last scan's size.
    var totalSizeStore: Long
        get() = JunkCachePrefs.lastScanSize
        set(value) {
            JunkCachePrefs.lastScanSize = value
        }

    /** The deep-clean size shown on the home card: the "deep_clean" entry CleanResultActivity reads. */
    var deepSizeStore: Long
        get() = PrefStore.getLong("deep_clean")
        set(value) {
            PrefStore.putLong(value, "deep_clean")
        }
}
