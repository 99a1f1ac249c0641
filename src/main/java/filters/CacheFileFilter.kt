package filters

import gallery.hidepictures.photovault.lockgallery.biz.videoedit.ReencodeOutputCheckAction
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.TrimRange
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoSaveController
import tasks.OomHandler
import videoeditor.EditorCallback
import java.io.File

/**
 * Callback of the re-encode export that ReencodeAction starts: a finished export is checked and
 * published by [ReencodeOutputCheckAction] on a background thread; a failed one goes to the
 * accuracy fallback with the exporter's message.
 */
class CacheFileFilter(
    private val outputFile: File,
    private val controller: VideoSaveController,
    private val tempFile: File,
    private val targetFile: File,
    private val trimRange: TrimRange
) : EditorCallback {

    override fun onFinish() {
        OomHandler.runInBackground(
            taskName = "veditor-reencode-check",
            action = ReencodeOutputCheckAction(outputFile, controller, tempFile, targetFile, trimRange)
        )
    }

    override fun onError(message: String) {
        VideoSaveController.launchAccuracyFallback(
            trimRange, controller, outputFile, tempFile, targetFile, "reencode failed: $message"
        )
    }
}
