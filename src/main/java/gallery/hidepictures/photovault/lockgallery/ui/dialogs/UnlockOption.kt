package gallery.hidepictures.photovault.lockgallery.ui.dialogs

/**
 * Where unlocked (un-hidden) files go: back to the folder they were locked from, or into the
 * app's folder of unlocked files.
 */
enum class UnlockOption {
    ORIGINAL_FOLDER,
    UNLOCKED_FOLDER
}
