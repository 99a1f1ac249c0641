package gallery.hidepictures.photovault.lockgallery.zl.utils

/** Kinds of reminder notification: the private vault, storage space, and screenshots to clean. [type]
 * goes into the notification's intent extra PARAM_NOTIFICATION_TYPE. */
enum class NotificationType(val type: String) {
    PRIVACY("privacy"),
    MEMORY("memory"),
    SCREENSHOT("screenshot")
}
