package gallery.hidepictures.photovault.lockgallery.zl.dialogs

/**
 * Which unlock limit dialog is shown: the one for new users or the one asking for more unlocks.
 * [value] is the suffix of the dialog's event key.
 */
enum class UNLOCK_LIMITS_TYPE(val value: String) {
    NEW("new"),
    MORE("more")
}
