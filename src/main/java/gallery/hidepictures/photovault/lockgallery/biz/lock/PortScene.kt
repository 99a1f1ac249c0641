package gallery.hidepictures.photovault.lockgallery.biz.lock

/**
 * The lock or unlock operation that holds the private-port gate of LockFilesManager; only one
 * scene may run at a time.
 */
enum class PortScene {
    LOCK_FOLDERS,
    UNLOCK_FILES,
    UNLOCK_FOLDER,
    UNLOCK_SINGLE_DETAIL
}
