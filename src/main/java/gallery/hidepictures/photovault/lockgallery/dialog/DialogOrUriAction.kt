/*
 * A no-argument action whose behavior depends on which constructor built it; the four extra fields
 * hold different types per kind, as listed in the class comment. Kind 0 prepares the rename
 * dialog: it focuses the name field, shows the keyboard and sets the dialog width to the screen
 * width minus 20 dp. Kind 1 collects document uris for the paths the activity can access or must
 * ask access for. It then replaces BaseActivity.pendingUriCallback with an adapter around the
 * given callback and posts the remaining work to the UI thread.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.net.Uri

import androidx.appcompat.app.AlertDialog

import com.lanbetec.photoeditor.view.SetupCallbackAdapter
import com.google.android.exoplayer2.P_2

import ui.dimens.DimensionUtils

import gallery.hidepictures.photovault.lockgallery.databinding.DialogRenameItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity

import app.util5.DialogSizer
import app.util5.FolderFilter
import util.focusAndShowKeyboard

/**
 * kind = 0: focuses the rename field and sets the dialog width
 *   target  = AlertDialog
 *   extra   = DialogRenameItemBinding
 *   extra2  = AlertDialog whose width is set
 *   extra3  = RenameItemDialog
 *
 * kind = 1: collects access uris for the given paths and hands them on via the UI thread
 *   target  = ArrayList<String> of paths
 *   extra   = BaseStorageAccessActivity
 *   extra2  = callback taking a result flag and a Uri
 *   extra3  = Uri
 */
class DialogOrUriAction : () -> Unit {
    private val kind: Int
    private val target: Any
    private val extra: Any
    private val extra2: Any
    private val extra3: Any

    constructor(dialog: AlertDialog, binding: DialogRenameItemBinding, sizedDialog: AlertDialog, renameDialog: RenameItemDialog) {
        kind = 0; target = dialog; extra = binding; extra2 = sizedDialog; extra3 = renameDialog
    }

    constructor(paths: ArrayList<String>, activity: BaseStorageAccessActivity, callback: (Boolean, Uri) -> Unit, uri: Uri) {
        kind = 1; target = paths; extra = activity; extra2 = callback; extra3 = uri
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val binding = extra as DialogRenameItemBinding
                val dialog = target as AlertDialog
                focusAndShowKeyboard(dialog, binding.clearInput)
                // If dpToPx converts at a density of 3.0, this is 60 px, so a 1080 px wide screen
                // gives a 1020 px dialog.
                val dialogHorizontalPadding: Int = DimensionUtils.dpToPx((extra3 as RenameItemDialog).activity.resources, 20.0f)
                val width =
                    dialog.context.resources.displayMetrics.widthPixels - dialogHorizontalPadding
                DialogSizer.setDialogWidth(extra2 as AlertDialog, width)
            }
            else -> {
                val activity = extra as BaseStorageAccessActivity
                val uriCallback = BaseActivity.pendingUriCallback
                val uriList = ArrayList<Uri>()
                val itr: Iterator<String> = (target as ArrayList<String>).iterator()
                while (itr.hasNext()) {
                    val path = itr.next()
                    // Paths that neither check accepts are skipped, and so are paths whose uri is
                    // null, so uriList can be shorter than the path list or empty.
                    if (FolderFilter.canAccess(activity, path) || FolderFilter.needsAccess(activity, path)) {
                        val accessUri: Uri? = FolderFilter.getDocumentUri(activity, path)
                        if (accessUri != null) {
                            uriList.add(accessUri)
                        }
                    }
                }
                // The new callback is set before the UI-thread task is posted, so it is already in
                // place when that task runs.
                BaseActivity.pendingUriCallback = SetupCallbackAdapter(extra2 as (Boolean, Uri) -> Unit, 6) as (Boolean, Uri?) -> Unit
                // The posted task receives the collected uris, the callback, the given Uri and the
                // activity.
                activity.runOnUiThread(P_2(uriList, extra2 as (Boolean, Uri) -> Unit, extra3 as Uri, activity, 3))
            }
        }
    }
}
