package phone.cleaner.cache.junk.data

/**
 * The stored state of the app-cache scanner: the md5 of the bundled app-cache database that was
 * last unpacked, kept in [JunkCachePrefs] beside the ad ("av") and residual ("rv") ones.
 */
object JunkPrefs {

    /** The md5 of the app-cache database in use; empty before it was first unpacked. */
    @JvmStatic
    var appCacheDbMd5: String?
        get() = JunkCachePrefs.cv
        set(value) {
            JunkCachePrefs.cv = value ?: ""
        }
}
