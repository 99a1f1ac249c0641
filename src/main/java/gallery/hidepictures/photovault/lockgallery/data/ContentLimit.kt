package gallery.hidepictures.photovault.lockgallery.data

/** The media-row limit above which the home screen skips its caches. */
object ContentLimit {

    /** The remote value max_files_close_cache (default 30000), kept in [CacheConfig.maxFilesCloseCache]. */
    @JvmStatic
    val maxFiles: Int
        get() = CacheConfig.maxFilesCloseCache
}
