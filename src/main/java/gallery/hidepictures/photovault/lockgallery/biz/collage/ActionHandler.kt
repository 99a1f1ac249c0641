package gallery.hidepictures.photovault.lockgallery.biz.collage

import app.dispatch.ActionLambda
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import app.events.EventDispatcher
import app.favorite.FolderRefreshEvent
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import gallery.hidepictures.photovault.lockgallery.screens.activities.DeleteConfirmedRunnable
import gallery.hidepictures.photovault.lockgallery.screens.activities.InvalidateOrDialogRunnable
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import app.files.model.MediaItem
import app.dispatch7.moveOrCopyOne
import gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.email.ImageSelectView
import app.gallery.model.FolderItem
import app.deferred.ShareHelper

/**
 * Callback that runs one of two actions picked by kind; context, data and extra are untyped and
 * cast according to kind, so a wrong combination fails with ClassCastException.
 */
class ActionHandler(
    private val kind: Int,
    private val target: KeyEvent.Callback,
    private val context: Any,
    private val data: Any,
    private val extra: Any
) : (Any?) -> Any {

    /**
     * Always returns Unit, whichever branch runs.
     */
    override fun invoke(arg: Any?): Any {
        when (kind) {
            // Loads the folder data through the replace view's view model
            0 -> {
                // Kind 0 expects a FragmentActivity fragment as context, an ImageSelectView as data, an
                // ImgSelectViewModel as extra and a CollageReplaceView as target.
                val fragment = context as FragmentActivity
                val media = data as ImageSelectView
                val viewModel = extra as ImgSelectViewModel
                val replaceView = target as CollageReplaceView

                // The folders go to the picker, as the replace view's own folder tap does.
                val helper: (ArrayList<FolderItem>) -> Unit = {
                    CollageReplaceView.showDirList(fragment, media, replaceView, viewModel, it)
                }

                // Does nothing if the replace view has no view model set.
                replaceView.viewModel?.getFolderData(helper)
            }

            // Handles the result of a media operation in the viewer
            else -> {
                // Any nonzero kind expects a Boolean argument; a null or non-Boolean arg throws
                // here.
                val success = (arg as Boolean)
                val activity = target as ViewPagerActivity

                if (success) {
                    val destFolder = extra as ArrayList<*>
                    // UI updates are posted with runOnUiThread because this callback may run off
                    // the main thread.
                    activity.runOnUiThread(DeleteConfirmedRunnable(activity, destFolder))
                    // Here context must be the String path, wrapped as a one-element list for the
                    // folder refresh event.
                    EventDispatcher.getDefault().post(FolderRefreshEvent(externalPaths = listOf(context as String)))
                    // As in the twin TrashResultHandler: the medium is then moved through the
                    // one-item move, whose result ActionLambda kind 11 applies to the pager.
                    val medium = data as Medium
                    val item = MediaItem(medium.path, medium.name, false, 0, medium.size, medium.modified)
                    activity.moveOrCopyOne(FileDirItem(medium.path, medium.name), false, false) { ActionLambda(11, activity, item).invoke(it) }
                } else {
                    LogUtils.logError("unknown_error")
                    activity.runOnUiThread(InvalidateOrDialogRunnable(activity, 1))
                }
            }
        }
        return Unit
    }
}
