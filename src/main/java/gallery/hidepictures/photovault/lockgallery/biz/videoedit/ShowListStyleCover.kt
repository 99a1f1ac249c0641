/*
 * Loads the cover off the main thread and shows it, unless loading failed or playback, saving or
 * preparing started in the meantime.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showListStyleCover(activity: VideoEditorActivity, videoPath: String, width: Int, height: Int) {
    val cover = withContext(Dispatchers.IO) {
        loadCoverBitmap(activity, videoPath, width, height)
    } ?: return
    if (activity.playerController.player?.isPlaying == true || activity.isSaving || activity.isPreparing) {
        return
    }
    activity.binding.ivCover.setImageBitmap(cover)
}
