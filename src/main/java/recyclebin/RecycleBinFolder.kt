package recyclebin

/**
 * The recycle bin's folder: it lives as "recycle_bin" under the storage root (the app's internal
 * files before Android 11, its external private directory from Android 11 on).
 */
object RecycleBinFolder {

    const val NAME = "recycle_bin"

    /** The recycle bin's folder name under either root. */
    @JvmStatic
    fun getName(): String = NAME
}
