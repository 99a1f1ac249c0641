package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import models.FileDirItem

/**
 * The background step of [checkEditPermission] (Android 11 and later): asks, on the UI thread,
 * whether the app may write the paths (the all-files access the screen holds or requests), and
 * hands the answer to callback.
 */
class CheckerTask(
    private val paths: ArrayList<String>,
    private val activity: BaseSimpleActivity,
    private val callback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        val path = paths.firstOrNull() ?: ""
        activity.runOnUiThread {
            activity.handleSafPermission(path) { granted, _ -> callback(granted) }
        }
    }
}

/**
 * The body of [deleteFilesBg]: deletes each item (folders only with allowDeleteFolder), then
 * reports on the UI thread whether every one of them is gone.
 */
class DeleteWorkerBg(
    private val items: ArrayList<FileDirItem>,
    private val activity: BaseStorageAccessActivity,
    private val callback: ((wasSuccess: Boolean, uri: Uri?) -> Unit)?,
    private val allowDeleteFolder: Boolean
) : () -> Unit {
    override fun invoke() {
        var allDeleted = true
        for (item in items) {
            var deleted = false
            activity.deletePath(item.path, allowDeleteFolder) { wasSuccess -> deleted = wasSuccess }
            if (!deleted) allDeleted = false
        }
        activity.runOnUiThread { callback?.invoke(allDeleted, null) }
    }
}

/**
 * The body of [openEditorIntent]: opens the file in an editing app (ACTION_EDIT on its shared
 * uri), through the app chooser when forceChooser is set; a toast when no app takes it.
 */
class EditImageTaskFactory(
    private val activity: Activity,
    private val path: String,
    private val applicationId: String,
    private val type: String,
    private val forceChooser: Boolean
) : () -> Unit {
    override fun invoke() {
        val uri = activity.getShareUri(path, applicationId) ?: return
        activity.runOnUiThread {
            val intent = Intent(Intent.ACTION_EDIT).apply {
                setDataAndType(uri, type)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            startOrToast(activity, if (forceChooser) Intent.createChooser(intent, activity.getString(R.string.edit)) else intent)
        }
    }
}

/**
 * The body of [openPathIntent]: views the file (ACTION_VIEW on its shared uri) with the given
 * type, falling back to the wider type group when no app takes the exact type. booleanExtras are put on
 * the intent as booleans; with forceChooser the app chooser is shown.
 */
class ViewImageTaskFactory(
    private val path: String,
    private val type: String,
    private val activity: Activity,
    private val applicationId: String,
    private val chooserTitle: String,
    private val booleanExtras: HashMap<String, Boolean>,
    private val forceChooser: Boolean
) : () -> Unit {
    override fun invoke() {
        val uri = activity.getShareUri(path, applicationId) ?: return
        activity.runOnUiThread {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, type)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                for ((key, value) in booleanExtras) putExtra(key, value)
            }
            if (forceChooser) {
                startOrToast(activity, Intent.createChooser(intent, chooserTitle))
            } else if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else if (!activity.startIntentWithMimeType(intent, uri, type)) {
                activity.toast(R.string.no_app_found)
            }
        }
    }
}

/**
 * The body of [setAsIntent]: offers the file to the apps that take it as wallpaper or contact
 * photo (ACTION_ATTACH_DATA on its shared uri), through the app chooser.
 */
class OpenSetAsIntentTask(
    private val activity: Activity,
    private val path: String,
    private val applicationId: String,
    private val type: String
) : () -> Unit {
    override fun invoke() {
        val uri = activity.getShareUri(path, applicationId) ?: return
        activity.runOnUiThread {
            val intent = Intent(Intent.ACTION_ATTACH_DATA).apply {
                setDataAndType(uri, type)
                putExtra("mimeType", type)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startOrToast(activity, Intent.createChooser(intent, activity.getString(R.string.set_as)))
        }
    }
}

/** Starts intent, or shows the no-app toast when no app takes it. */
private fun startOrToast(activity: Activity, intent: Intent) {
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        activity.toast(R.string.no_app_found)
    }
}
