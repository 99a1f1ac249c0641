package phone.cleaner.cache.junk.data

import com.cylalor.kotpref.a_2

object JunkCachePrefs : a_2() {

    /**
     * Must stay equal to the name repaired in repairKnownStoresIfNeeded, or a corrupt file here is
     * never removed.
     */
    override fun b(): String = "junk_cache_data"

    var cleanSize by c("clean_size")
    var lastScanSize by com.cylalor.kotpref.store.c_2("last_scan_size", false)
    var lastScanTime by c("scan_time")
    @JvmStatic
    var fakeJunkFileSize by c("fake_junk_files_size")
    var lastCreateFakeJunkTime by c("last_create_fake_junk_time")

    /** The same stored size, under the name the clean steps use. */
    var fakeJunkFilesSize: Long
        get() = fakeJunkFileSize
        set(value) {
            fakeJunkFileSize = value
        }

    /** The stored size of the cleaner's own history junk entry (0 once it was cleaned). */
    @JvmStatic
    fun getFakeJunkFileSize2(): Long = fakeJunkFileSize

    /** When the junk was last cleaned, in wall-clock milliseconds. */
    var lastCleanTime by c("last_clean_time")
    var av by d("av")

    /** The md5 of the bundled ad-path database last unpacked: the "av" entry. */
    var adDatabaseVersion: String?
        get() = av
        set(value) {
            av = value ?: ""
        }
    var cv by d("cv")
    var rv by d("rv")
    var enable by a("cleaner_enable", false)
    /**
     * Plain field, not persisted: it is empty again after every process start.
     */
    var lastJunkName: String = ""

    /** The name shown for the cleaner's own junk entry; the same plain field as lastJunkName. */
    var junkPath: String
        get() = lastJunkName
        set(value) {
            lastJunkName = value
        }

    /** When the junk was last scanned: the "scan_time" entry, under the scan steps' name. */
    var scanTime: Long
        get() = lastScanTime
        set(value) {
            lastScanTime = value
        }

    /** Whether the cleaner is on: the "cleaner_enable" entry, under the collage screen's name. */
    var enableFlag: Boolean
        get() = enable
        set(value) {
            enable = value
        }
}
