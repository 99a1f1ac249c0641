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
    var av by d("av")
    var cv by d("cv")
    var rv by d("rv")
    var enable by a("cleaner_enable", false)
    /**
     * Plain field, not persisted: it is empty again after every process start.
     */
    var lastJunkName: String = ""
}
