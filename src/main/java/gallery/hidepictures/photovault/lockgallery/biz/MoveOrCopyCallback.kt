/*
 * Receives the destination chosen for a move or copy and starts two separate pieces of work. One
 * is a coroutine on the activity's lifecycleScope that runs moveOrCopyFilesToStep with the
 * caller's result lambda. The other is a MoveOrCopyTask on a ThreadUtils pool.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import androidx.lifecycle.lifecycleScope
import app.callback.Callback2
import app.callback.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.biz.MoveOrCopyTask
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.launch

class MoveOrCopyCallback(
    private val activity: BaseSimpleActivity,
    private val moveCallback: (Boolean) -> Unit,
    private val selectedFiles: ArrayList<Medium>,
    private val isCopy: Boolean
) : Callback2 {

    /**
     * Nothing orders the two jobs. The coroutine is cancelled with the activity's lifecycle, but
     * the pool task is not tied to that lifecycle.
     */
    override fun invoke(destinationPath: String, keepBothPaths: ArrayList<String>, successOldPaths: ArrayList<String>) {
        activity.lifecycleScope.launch {
            moveOrCopyFilesToStep(activity, destinationPath, moveCallback)
        }
        ThreadUtils.getPool(-4).execute(
            MoveOrCopyTask(
                activity,
                selectedFiles,
                destinationPath,
                isCopy,
                successOldPaths,
                keepBothPaths
            )
        )
    }
}
