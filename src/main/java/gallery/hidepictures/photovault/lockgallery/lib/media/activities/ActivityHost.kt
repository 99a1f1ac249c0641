package gallery.hidepictures.photovault.lockgallery.lib.media.activities

/**
 * GUESS: the answer a folder-access request reports to (true when access was granted), as
 * CallbackRunnable's last case hands it to the access dialog.
 */
typealias ActivityHost = (Boolean) -> Unit
