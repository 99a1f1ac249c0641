/*
 * Validates the selection, rebuilds the current story's material and play lists with the cover
 * first, saves the story, and returns it as the activity result. Checks run in order and each
 * failure returns early, so the story changes only once all of them pass.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItemExtended
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.intent.ToastUtils

internal class StoryManagerActivityInitViewClosure3x1(
    private val activity: StoryManagerActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val checkList = activity.contentFragment?.getSelectedFiles() ?: return
        if (checkList.isEmpty()) {
            ToastUtils.show(
                activity,
                ContextCompat.getString(activity, 2131887337),
                centered = true,
                withIcon = true,
                replacePrevious = true
            )
            return
        }
        // One to 20 selected files pass; 21 shows a toast and stops.
        if (checkList.size > 20) {
            ToastUtils.show(
                activity,
                ContextCompat.getString(activity, 2131886924),
                centered = true,
                withIcon = true,
                replacePrevious = true
            )
            return
        }
        // 确保 currentStory 非空
        if (activity.currentStory == null) {
            return
        }
        // Only MediaItemExtended entries count: materialList takes all of them, the play list only
        // the enabled ones.
        val files = activity.contentFragment?.currentItems()?.filterIsInstance<MediaItemExtended>()
        if (files.isNullOrEmpty()) {
            return
        }
        val pathList = files.map { it.media.path }.toMutableList()
        val startPathList: MutableList<String> = files.filter { t -> t.enabled }.map { t -> t.media.path }.toMutableList()
        // A cover that is not among the enabled paths is replaced by the first enabled one.
        if (!startPathList.contains(activity.currentStory!!.cover)) {
            activity.currentStory!!.cover = startPathList.firstOrNull() ?: ""
        }
        val startPaths = startPathList.toMutableList()
        // Moves the cover to the front, so enabled [a, b, c] with cover b gives [b, a, c].
        startPaths.remove(activity.currentStory!!.cover)
        startPaths.add(0, activity.currentStory!!.cover)
        activity.currentStory!!.materialList = pathList
        activity.currentStory!!.playList = startPaths
        // 选中文件中拍摄时间最新的路径
        val firstStartPath = files.filter { t -> t.enabled }.maxByOrNull { it.media.taken }?.media?.path ?: ""
        // The database read and write run on the IO dispatcher, and the result is set only after
        // saving finishes.
        withContext(Dispatchers.IO) {
            activity.saveCoverPath(firstStartPath)
        }
        // 创建 Intent 并设置 Story 对象
        val storyResult = activity.currentStory
        val intent = android.content.Intent().apply {
            putExtra("key_story_result", storyResult)
        }
        activity.setResult(android.app.Activity.RESULT_OK, intent)
        activity.finish()
    }
}
