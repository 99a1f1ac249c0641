/*
 * Handles a chosen move or copy destination. It launches a UI-side closure in the activity's
 * lifecycleScope with the destination and onDone. It then queues a MoveOrCopyTask on a ThreadUtils
 * pool with the files, the copy flag and the picker's keep-both and already-moved lists.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlinx.coroutines.launch

/**
 * 移动/复制的目标确定后的回调：
 * 在 lifecycleScope 中启动界面处理，并在线程池中执行文件操作。
 */
class MoveOrCopyFinishCallback(
    private val activity: BaseSimpleActivity,
    private val onDone: (Boolean) -> Unit,
    private val files: ArrayList<String>,
    private val isCopy: Boolean
) : (String, ArrayList<String>, ArrayList<String>) -> Unit {

    /**
     * @param destinationPath   移动/复制的目标路径
     */
    override fun invoke(
        destinationPath: String,
        keepBothPaths: ArrayList<String>,
        successOldPaths: ArrayList<String>
    ) {
        // launch returns at once and is not awaited, so the file task below is queued right after,
        // with no ordering between the two.
        activity.lifecycleScope.launch(
            block = BottomActionHelperMoveOrCopyFilesToClosure1x1x1(activity, destinationPath, onDone)
        )

        // This MoveOrCopyTask constructor takes files before destinationPath, and successOldPaths
        // before keepBothPaths.
        ThreadUtils.getPool(-4).execute(
            MoveOrCopyTask(activity, files, destinationPath, isCopy, successOldPaths, keepBothPaths)
        )
    }
}
