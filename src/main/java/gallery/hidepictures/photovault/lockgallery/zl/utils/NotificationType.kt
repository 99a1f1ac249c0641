package gallery.hidepictures.photovault.lockgallery.zl.utils

/** Kinds of reminder notification: the private vault, storage space, and screenshots to clean. */
enum class NotificationType {
    PRIVACY,
    MEMORY,
    SCREENSHOT
}
