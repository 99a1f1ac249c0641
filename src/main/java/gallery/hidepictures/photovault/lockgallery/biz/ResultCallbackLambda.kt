/*
 * Handles the success flag of an asynchronous step in one of two ways, picked by kind. Kind 0
 * counts the callback in a shared IntRef for a DeleteHelper and posts a success or failure task to
 * the UI thread. Any other kind updates a ViewPagerActivity, announces a recycle bin change and
 * checks the item for file conflicts. On failure it logs an event and posts an error dialog task.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.actions.DeferredTask
import app.deferred.ShareHelper
import app.dispatch.TaggedFunction
import events.RecycleBinChangedEvent
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerDialogTask
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerTask
import gallery.hidepictures.photovault.lockgallery.common.utils.AppInfoUtils
import app.files.model.MediaItem
import org.greenrobot.eventbus.EventBus
import app.tasks.TaskRunnable
import kotlin.jvm.internal.Ref
import java.io.Serializable

class ResultCallbackLambda(
    val target: Any?,
    val arg1: Serializable,
    val arg2: Any?,
    val arg3: List<String>,
    val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        when (kind) {
            0 -> {
                val dh = target as DeleteHelper
                // A destroyed helper returns before the counter is raised, so that call is not
                // counted.
                if (dh.isDestroyed)
                    return

                // arg1 must hold a Ref.IntRef here. It is raised on the calling thread for both
                // results, before either UI task is posted.
                val ref = arg1
                (ref as Ref.IntRef).element++
                val ref2 = arg2 as Ref.ObjectRef<*>
                val activity = dh.activity

                if (success) {
                    activity.runOnUiThread(DeferredTask(ref2, 4, ref, arg3))
                } else {
                    activity.runOnUiThread(TaskRunnable(ref2, 9))
                }
            }
            else -> {
                val activity = target as ViewPagerActivity
                if (success) {
                    activity.runOnUiThread(ViewPagerTask(activity, arg3 as ArrayList<String>, 0))
                    // The event is posted from the calling thread, so subscribers may get it
                    // before ViewPagerTask runs; arg1 must be a String path in this branch.
                    EventBus.getDefault().post(RecycleBinChangedEvent(listOf(arg1 as String)))
                    val ref4 = arg2 as MediaItem
                    // The result of the conflict check is passed on to TaggedFunction 5 with the
                    // same activity and item.
                    ShareHelper.checkFileConflicts(
                        activity,
                        ref4,
                        false,
                        false,
                        { ok: Boolean -> TaggedFunction(5, activity, ref4).invoke(ok) }
                    )
                } else {
                    AppInfoUtils.logEvent("unknown_error")
                    activity.runOnUiThread(ViewPagerDialogTask(activity, 2))
                }
            }
        }
    }
}
