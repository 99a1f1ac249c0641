/*
 * Starts the system document-tree picker for an OTG path under request code 1001 and records the
 * path on the activity. If no app can handle the intent, it shows a toast.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showToast

// Opens the system folder picker for the OTG path.
internal class OtgPermissionAction(
    private val baseActivity: ZLBaseActivity,
    private val path: String
) : () -> Unit {
    override fun invoke() {
        val sdkUriIntent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        // If no activity resolves the bare intent, a wildcard type is set and resolution is tried
        // once more.
        if (sdkUriIntent.resolveActivity(baseActivity.packageManager) == null) {
            sdkUriIntent.type = "*/*"
        }
        if (sdkUriIntent.resolveActivity(baseActivity.packageManager) != null) {
            // Set before the picker starts, so the path is already stored when the result arrives.
            baseActivity.otgTreeUri = path
            baseActivity.startActivityForResult(sdkUriIntent, 1001)
        } else {
            baseActivity.showToast(2131887525, 0, false, false, true)
        }
    }
}
