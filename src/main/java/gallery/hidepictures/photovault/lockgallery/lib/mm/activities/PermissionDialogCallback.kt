package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

import android.net.Uri

// On confirmation opens the settings screen and keeps the callback for the result.
internal class PermissionDialogCallback(
    private val baseActivity: ZLBaseActivity,
    private val callback: ((Boolean, Uri?) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            baseActivity.openAllFilesAccessSettings(baseActivity)
            // Kept in a static field so it outlives this call; a declined dialog stores nothing.
            ZLBaseActivity.pendingPermissionCallback = callback
        }
    }
}
