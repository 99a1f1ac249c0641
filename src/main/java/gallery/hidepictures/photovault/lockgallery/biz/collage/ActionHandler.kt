package gallery.hidepictures.photovault.lockgallery.biz.collage

import app.dispatch.ActionLambda
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import app.events.EventDispatcher
import events.MediaAdapterEvent
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import gallery.hidepictures.photovault.lockgallery.screens.activities.DeleteConfirmedRunnable
import gallery.hidepictures.photovault.lockgallery.screens.activities.InvalidateOrDialogRunnable
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import items.MediaItem
import listing.MediaListHelper
import app.deferred.ShareHelper
import selection.SelectItem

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
                // Kind 0 expects a FragmentActivity fragment as context, a SelectItem as data, an
                // ImgSelectViewModel as extra and a CollageReplaceView as target.
                val fragment = context as FragmentActivity
                val media = data as SelectItem
                val viewModel = extra as ImgSelectViewModel
                val replaceView = target as CollageReplaceView

                val helper = MediaListHelper(fragment, media, replaceView, viewModel, 2)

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
                    // adapter event.
                    EventDispatcher.getDefault().post(MediaAdapterEvent(listOf(context as String)))
                    val medium = data as MediaItem
                    ShareHelper.share(activity, medium, false, false, ActionLambda(11, activity, medium))
                } else {
                    AppUtils.report("unknown_error")
                    activity.runOnUiThread(InvalidateOrDialogRunnable(activity, 1))
                }
            }
        }
        return Unit
    }
}
