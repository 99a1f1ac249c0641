/*
 * Bundles four deferred UI actions into one no-argument function, with kind choosing which branch
 * runs and how the untyped fields are cast. Kind 0 opens the copy/move-to-folder dialog on a
 * MediaListActivity. Kind 1 ends select mode on a ContentFragment unless a CancelJobAction is
 * pending. Kinds 2 and 3 show the keyboard in a rename dialog and resize it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import androidx.appcompat.app.AlertDialog
import dimens.DimenUtils
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperFile
import gallery.hidepictures.photovault.lockgallery.biz.bean.isClean
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.CancelJobAction
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.DialogRenameItemBinding
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemDialog
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRenameStoryBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.DialogResultHolder
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import models.FileDirItem
import app.util5.DialogSizer as DialogUtils

/**
 * Each field's meaning depends on kind; fragment, for instance, is a folder path for kind 0 but an
 * AlertDialog for kinds 2 and 3.
 */
class BindingProvider(
    val host: Any?,
    val items: Any,
    val fragment: Any,
    val selection: Any,
    val kind: Int
) : () -> Unit {

    /**
     * Builds a kind 1 provider; fragment and items swap places when forwarded to the primary
     * constructor.
     */
    constructor(host: CancelJobAction?, fragment: ContentFragment, items: ArrayList<*>, selection: List<*>) : this(
        host, items, fragment, selection, 1
    ) {
    }

    override fun invoke() {
        when (kind) {
            0 -> { // copy or move the items into the target folder
                val activity = host as MediaListActivity
                val TAG = activity.tag
                AppUtils.logDebugEvent("$TAG media_empty_import-begin-copyMoveFilesTo")
                // Trailing slashes are trimmed, so "/a/b/" is passed as "/a/b".
                val basePath = (fragment as String).trimEnd('/')
                val db = MediaDatabase.getInstance(activity)
                val items = items as ArrayList<FileDirItem>
                // The same item list goes to MoveFilesCallback, which rebuilds destination paths
                // from these items' names.
                activity.copyMoveFilesToAddDialog(
                    null, items, basePath, selection as String, false, true,
                    db.temporarilyShowHidden, MoveFilesCallback(activity, items)
                )
            }

            1 -> { // a pending action wins; otherwise update the selection or leave select mode
                val items = items as ArrayList<*>
                val error = host as CancelJobAction?
                if (error != null) {
                    error.invoke()
                    return
                }

                val frag = fragment as ContentFragment
                if (frag.page.isClean()) {
                    // Any exception inside, a failed cast included, is dropped; if it happens
                    // before exitSelectMode, the fragment stays in select mode.
                    runCatching {
                        val newSelection = (selection as Iterable<*>).mapTo(ArrayList(items.size)) { (it as WrapperFile).medium }
                        val positions = frag.mediaAdapter?.getSelectedPositions()
                        // reportCleanEvent fires only when the hosting activity is a
                        // CleanSelectActivity.
                        if (frag.activity is CleanSelectActivity) {
                            (frag.activity as CleanSelectActivity).reportCleanEvent()
                        }
                        // Leaving select mode with stay-on-page true hands the processed items to the
                        // host (CleanSelectActivity.onCancelSelect), which counts them and reloads.
                        @Suppress("UNCHECKED_CAST")
                        frag.exitSelectMode(true, newSelection as ArrayList<Any>, positions as ArrayList<Any>?)
                    }
                } else {
                    frag.exitSelectMode()
                    frag.reload()
                }
            }

            2 -> {
                val binding = items as DialogRenameItemBinding
                val dialog = host as AlertDialog
                app.ui.DialogUtils.showKeyboard(dialog, binding.clearInput)
                // Width is screen width minus 20dp; if dpToPx returns 60 for 20dp, a
                // 1080-pixel-wide screen gives 1020.
                val width = dialog.context.resources.displayMetrics.widthPixels -
                    DimenUtils.dpToPx((selection as RenameItemDialog).activity.resources, 20f)
                // The keyboard targets host's dialog, but the width is applied to the dialog held
                // in fragment.
                DialogUtils.setDialogWidth(fragment as AlertDialog, width)
            }

            else -> { // 3
                // Mirrors kind 2 for the story dialog, focusing subtitleInput and taking resources
                // from a DialogResultHolder.
                val binding = items as DialogRenameStoryBinding
                val dialog = host as AlertDialog
                app.ui.DialogUtils.showKeyboard(dialog, binding.subtitleInput)
                val width = dialog.context.resources.displayMetrics.widthPixels -
                    DimenUtils.dpToPx((selection as DialogResultHolder).activity.resources, 20f)
                DialogUtils.setDialogWidth(fragment as AlertDialog, width)
            }
        }
    }
}
