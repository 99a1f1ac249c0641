/*
 * Shares one or more files. A single path goes to sharePathIntent. Several paths are turned into
 * share Uris and sent in one ACTION_SEND_MULTIPLE chooser with a merged MIME type, and then a
 * PathsEvent for the paths is posted.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.TransactionTooLargeException
import events.PathsEvent
import gallery.hidepictures.photovault.lockgallery.R
import app.util5.MimeTypeMerger
import org.greenrobot.eventbus.EventBus

private class SharePathsIntentAction(val paths: ArrayList<String>, val activity: Activity, val applicationId: String) : () -> Unit {
    override fun invoke() {
        if (paths.size == 1) {
            activity.sharePathIntent(paths.first(), applicationId)
        } else {
            val uriPaths = ArrayList<String>()
            val uris = paths.map {
                // Because map is inline, a missing Uri for any path returns from invoke, and
                // nothing is shared.
                val uri = activity.getShareUri(it, applicationId) ?: return
                uriPaths.add(uri.path!!)
                uri
            } as ArrayList<Uri>

            var mimeType = MimeTypeMerger.mergeMimeTypes(uriPaths)
            if (mimeType.isEmpty() || mimeType == "*/*") {
                mimeType = MimeTypeMerger.mergeMimeTypes(paths)
            }

            Intent().apply {
                action = Intent.ACTION_SEND_MULTIPLE
                type = mimeType
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

                try {
                    // If no app accepts the intent, a toast is shown and no event is posted.
                    if (resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(Intent.createChooser(this, activity.getString(R.string.share_via)))
                        EventBus.getDefault().post(PathsEvent(paths))
                    } else {
                        activity.toast(R.string.no_app_found)
                    }
                } catch (e: RuntimeException) {
                    // If the Uri list is too large for the transaction, the share-limit toast is
                    // shown. Any other runtime error shows an error toast.
                    if (e.cause is TransactionTooLargeException) {
                        activity.toast(R.string.maximum_share_reached)
                    } else {
                        activity.showErrorToast(e)
                    }
                }
            }
        }
    }
}
