/*
 * Opens a "set as" chooser for one file. It turns the path into a share Uri and sends it with
 * ACTION_ATTACH_DATA and read permission. Failures are reported by a toast or to Crashlytics.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.TextUtils
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

private class SetAsIntentAction(val activity: Activity, val path: String, val applicationId: String, val originalPath: String) : () -> Unit {
    override fun invoke() {
        try {
            // If there is no share Uri, nothing is shown.
            val uri = activity.getShareUri(path, applicationId) ?: return
            Intent().apply {
                action = Intent.ACTION_ATTACH_DATA
                // The MIME type comes from originalPath when it is set, and from path otherwise.
                if (TextUtils.isEmpty(originalPath)) {
                    setDataAndType(uri, ToastUtils.getMimeType(activity, uri, path))
                } else {
                    setDataAndType(uri, ToastUtils.getMimeType(activity, uri, originalPath))
                }

                // This flag lets the chosen app read the Uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val chooser = Intent.createChooser(this, activity.getString(R.string.set_as))
                try {
                    // A destroyed activity gets no chooser. Otherwise the result comes back under
                    // request code 1002.
                    if (!activity.isDestroyed)
                        activity.startActivityForResult(chooser, 1002)
                } catch (e: ActivityNotFoundException) {
                    activity.toast(R.string.no_app_found)
                }
            }
        } catch (e: Exception) {
            // Any other failure goes to Crashlytics instead of propagating.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
