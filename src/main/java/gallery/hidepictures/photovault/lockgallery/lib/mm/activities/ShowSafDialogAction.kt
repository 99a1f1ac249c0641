/*
 * Starts the system document-tree picker for an SD card path, with the SHOW_ADVANCED extra set,
 * under request code 1000. It records the path in otgTreeUri. If no app can handle the intent, it
 * shows a toast.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showToast

// Opens the system folder picker for the SD card path.
internal class ShowSafDialogAction(
    private val baseActivity: ZLBaseActivity,
    private val path: String
) : () -> Unit {
    override fun invoke() {
        val sdkUriIntent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            putExtra("android.content.extra.SHOW_ADVANCED", true)
        }
        // If no activity resolves the bare intent, a wildcard type is set and resolution is tried
        // once more before giving up.
        if (sdkUriIntent.resolveActivity(baseActivity.packageManager) == null) {
            sdkUriIntent.type = "*/*"
        }
        if (sdkUriIntent.resolveActivity(baseActivity.packageManager) != null) {
            baseActivity.otgTreeUri = path
            // The request code is 1000, unlike the 1001 used for OTG picks.
            baseActivity.startActivityForResult(sdkUriIntent, 1000)
        } else {
            baseActivity.showToast(2131887525, 0, false, false, true)
        }
    }
}
