package gallery.hidepictures.photovault.lockgallery.biz.lock

/**
 * Where a lock (hide) of files was started: from an album list or from the detail screen of
 * one medium. The lock result toast and the lock events differ by source.
 */
enum class FilesLockSource {
    ALBUM,
    DETAIL
}
