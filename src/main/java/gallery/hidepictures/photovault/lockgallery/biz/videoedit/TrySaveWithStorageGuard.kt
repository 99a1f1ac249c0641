/*
 * Estimates the output size before a trim and then chooses one of three paths: abort with a toast
 * when space is short, ask for path access, or start the trim.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.intent.StorageUtils

internal suspend fun trySaveWithStorageGuard(activity: VideoEditorActivity, input: String, range: TrimRange) {
    val available = withContext(Dispatchers.IO) {
        availableStorage(activity, input)
    }
    val originSize = runCatching { File(input).length() }.getOrDefault(0L)
    val preOriginSize = activity.viewModel.videoInfo.value?.durationMs ?: 0L
    // 按裁剪时长占比估算输出文件大小
    val ratio = (range.endMs - range.startMs).coerceAtLeast(0L)
    // For example, a 100 MB, 60000 ms source trimmed to 15000 ms gives 25 MB. Unknown sizes or
    // out-of-range spans keep the full size.
    val scaled = when {
        preOriginSize > 0 && originSize > 0 && ratio in 1L..preOriginSize -> {
            (originSize.toDouble() * ratio / preOriginSize).toLong()
        }

        else -> originSize
    }
    // The required space is about 10% above the estimate plus 50 MB, so 25 MB needs roughly 77.5
    // MB free.
    if (available < scaled / 10 * 11 + 50 * 1024 * 1024) {
        VideoEditTrack.track("video_edit_save_fail", "space")
        // Clears the saving state because no trim will run.
        activity.saveStartTime = 0L
        activity.isSaving = false
        ActivityUtils.showToast(activity, 2131887130)
    } else if (StorageUtils.needsPathAccess(activity, input)) {
        activity.requestPathAccess(input, SaveResultCallback(activity, input, range))
    } else {
        activity.saveController.trim(input, range)
    }
}
