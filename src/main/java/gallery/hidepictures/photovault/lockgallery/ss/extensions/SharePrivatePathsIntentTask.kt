/*
 * Collects one content Uri per path, then sends them all in one intent through a chooser. An empty
 * path list still opens the chooser, with an empty stream list.
 */
package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.content.Intent
import android.net.Uri
import android.os.TransactionTooLargeException
import androidx.fragment.app.FragmentActivity
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getShareUri
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showErrorToast
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.toast

/**
 * Shares several files of the private folder in one ACTION_SEND_MULTIPLE chooser. One path that
 * gives no share Uri cancels the whole share (getShareUri has shown a toast for it).
 */
internal class SharePrivatePathsIntentTask(
    private val paths: ArrayList<String>,
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        val uris = ArrayList<Uri>()
        for (path in paths) {
            uris.add(activity.getShareUri(path, "gallery.hidepictures.photovault.lockgallery") ?: return)
        }
        Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            // The files may be of mixed types, so the intent claims any type.
            type = "*/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            // The receiving app can read the content Uris only through this grant.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            try {
                // Checking for a handler first turns a missing target app into a toast instead of
                // an ActivityNotFoundException.
                if (resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(Intent.createChooser(this, activity.getString(R.string.share_via)))
                } else {
                    activity.toast(R.string.no_app_found)
                }
            } catch (e: RuntimeException) {
                // Too many Uris can exceed the Binder transaction limit, which surfaces as a
                // RuntimeException caused by TransactionTooLargeException.
                if (e.cause is TransactionTooLargeException) {
                    activity.toast(R.string.maximum_share_reached)
                } else {
                    activity.showErrorToast(e)
                }
            }
        }
    }
}
