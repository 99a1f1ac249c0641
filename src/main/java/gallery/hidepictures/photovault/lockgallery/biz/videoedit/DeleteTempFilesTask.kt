/*
 * Deletes the hidden temporary videos in dir that MatchingVideoFileFilter accepts, keeping the
 * file whose absolute path equals prefix.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import java.io.File

internal class DeleteTempFilesTask(
    private val dir: File,
    private val prefix: String,
    private val controller: VideoSaveController,
) : () -> Unit {
    override fun invoke() {
        runCatching {
            // listFiles gives null when dir cannot be listed, so nothing is deleted, and
            // runCatching drops any error.
            dir.listFiles(MatchingVideoFileFilter(prefix))?.forEach { file ->
                VideoSaveController.deleteQuietly(file)
            }
        }
    }
}
