package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.content.Intent
import android.os.TransactionTooLargeException
import androidx.fragment.app.FragmentActivity
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.MediaTypes
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getShareUri
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showErrorToast
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.toast

/**
 * Shares one file of the private folder. The file is shared from [path], where it is stored; the
 * MIME type comes from [originalPath], the name it had before it was hidden, since the stored name
 * need not carry the extension.
 */
internal class SharePrivatePathIntentTask(
    private val path: String,
    private val originalPath: String,
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        // getShareUri has already shown a toast when it gives null.
        val uri = activity.getShareUri(path, "gallery.hidepictures.photovault.lockgallery") ?: return
        val typePath = if (originalPath.isEmpty()) path else originalPath
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = MediaTypes.getMimeType(typePath)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            try {
                if (resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(Intent.createChooser(this, activity.getString(R.string.share_via)))
                } else {
                    activity.toast(R.string.no_app_found)
                }
            } catch (e: RuntimeException) {
                if (e.cause is TransactionTooLargeException) {
                    activity.toast(R.string.maximum_share_reached)
                } else {
                    activity.showErrorToast(e)
                }
            }
        }
    }
}
