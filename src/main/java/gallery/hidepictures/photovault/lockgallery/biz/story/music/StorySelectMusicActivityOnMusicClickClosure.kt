/*
 * Runs as the coroutine body for a tap on a music row. It fetches the track on the IO dispatcher,
 * then on the main thread selects the row in the activity and asks viewModel3 to play it. It
 * writes the activity's selectedPosition and the bean's downloading flag.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import app.cache.util.ColorResolver
import utils.DensityUtils
import toast.ToastUtil
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import gallery.hidepictures.photovault.lockgallery.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 点击音乐：下载后选中并播放
 */
class StorySelectMusicActivityOnMusicClickClosure(
    private val activity: StorySelectMusicActivity,
    private val model: StoryMusicBean,
    private val modelPosition: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the Continuation and builds the same closure.
     */
    constructor(activity: StorySelectMusicActivity, model: StoryMusicBean, modelPosition: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity, model, modelPosition)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                // An exception here skips the main-thread block, so a track is only selected and
                // played after its resource is obtained.
                RemoteS3ResourceManager.getResourceOrDownload(model.remoteUrl, model.md5)
            }
            withContext(Dispatchers.Main) {
                model.downloading = false
                // selectedPosition is set before playback, so onBackPressed saves this row.
                activity.selectedPosition = modelPosition
                activity.selectItem(modelPosition)
                activity.viewModel3.sendAction(
                    PlayMusicAction(activity, model, activity.imageStory, modelPosition)
                )
            }
        } catch (e: Exception) {
            // A failure keeps any earlier selection; it is cleared only if it pointed at this row.
            if (activity.selectedPosition == modelPosition) {
                activity.selectedPosition = -1
            }
            // A null message becomes "null"; only messages containing "resolve host" show the
            // no-network toast, and other failures show nothing.
            if (e.message.toString().contains(activity.resolveHostError)) {
                val message = ColorResolver.getString(R.string.str_no_network)
                ToastUtil.show(DensityUtils.dpToPx(209f), message)
            }
        } finally {
            // Runs on success and failure alike, clearing the flag and redrawing only this row.
            model.downloading = false
            activity.adapter?.notifyItemChanged(modelPosition)
        }
    }
}
