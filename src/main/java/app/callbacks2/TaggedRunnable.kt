package app.callbacks2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import app.callbacks4.CallbackDispatcher
import app.deferred.UiTask
import app.dialogs.FreeSpaceDialogHelper
import app.intent.ActivityHelper
import app.ui.adapters.PagerPosition
import com.bramerel.edit.neweditor.adjust.FixRangeRVHelper
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.common.utils.LogHelper
import app.callbacks3.TaggedCallback
import app.intent.PathUtils
import app.utils.OptionClickListener
import gallery.hidepictures.photovault.lockgallery.dialog.NewFolderDialogBuilder
import gallery.hidepictures.photovault.lockgallery.screens.activities.UnlockFileHandler

/** Runs one of several deferred actions, chosen by [kind], on [target] with [argument]. */
class TaggedRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Each kind expects its own concrete types for target and argument; a mismatch fails with
     * ClassCastException at the cast, not earlier.
     * Left out, as no app code passes them (callers pass 8, 9, 10, 11): kinds 0 and 1 (media3
     * effect internals c_2/o_2), 2, 3 and 5 (media3 audio/video renderer dispatch via a_2 and
     * this$0), 6 (myTarget's MRAID expand handler j0.c_2), 7 (media3 HLS loader internals l_2/h_2)
     * and the old else branch (a scheduled-future completer's internal this$0); also kind 4 (an
     * image-load task's bitmap delivery over imageloading.ImageLoadTask, declared nowhere).
     */
    override fun run() {
        when (kind) {
            8 -> {
                val binding = target as EditorFixRangePanelBinding
                binding.bottomPanel.downloadImageview.apply { setEnabled(true) }
                binding.bottomPanel.homeImageview.apply { setEnabled(true) }
                with(argument as FixRangeRVHelper) {
                    adjustBinding.bottomPanel.downloadImageview.run { setEnabled(true) }
                    adjustBinding.bottomPanel.homeImageview.apply { setEnabled(true) }
                }
            }
            9 -> {
                val activity: Activity = target as CleanResultActivity
                // A destroyed activity cannot host a dialog, so the show is skipped rather than
                // failing.
                if (!activity.isDestroyed) {
                    FreeSpaceDialogHelper.show(activity, argument as String)
                }
            }
            10 -> {
                val activity = target as MediaListActivity
                LogHelper.log(activity.tag + " media_empty_import-refreshItems")
                // Data is reloaded before the imported list is handled, so the handling sees the
                // refreshed items.
                activity.getData()
                val list = argument as ArrayList<*>
                ActivityHelper.rescanPaths(activity, list as List<String?>, UiTask(4, activity, list))
            }
            11 -> {
                val activity = target as ViewPagerActivity
                activity.optionsDialog?.show()
                val adapter = activity.optionsAdapter
                // The first call builds the adapter and binds it to the dialog; later calls reuse
                // it and only swap in new items.
                if (adapter == null) {
                    val items = activity.optionItems
                    val newAdapter = PagerPosition(activity, items, true)
                    activity.optionsAdapter = newAdapter
                    activity.optionsDialog?.bindAdapter(newAdapter)
                } else {
                    val items = activity.optionItems
                    // A null item list keeps the adapter's current items instead of clearing them.
                    if (items != null) {
                        adapter.items = items
                        adapter.notifyDataSetChanged()
                    }
                    val dialog = activity.optionsDialog!!
                    activity.optionItems?.size
                    dialog.refreshLayout()
                }
                // The not-null assertions assume optionsDialog was set before this runs; if it is
                // null the callback and listener are never attached.
                val dialog = activity.optionsDialog!!
                val medium = argument as Medium
                // The option button opens the new-folder dialog, titled with the medium's folder name
                // (AdCallbackWrapper.showPathDialog's no-selection form; a pager has one current item).
                // The created path joins the folder list through UnlockFileHandler kind 1.
                dialog.callback = OptionClickListener {
                    val title = PathUtils.getFolderName(medium.parentPath)
                    val onCreated = UnlockFileHandler(activity, 1)
                    NewFolderDialogBuilder(activity, activity.optionItems!!, title, true) { onCreated.invoke(it) }
                }
                activity.optionsDialog!!.actionListener = CallbackDispatcher(activity, 12)
            }
            12 -> (target as (Context) -> Unit).invoke(argument as Context)
        }
    }

}
