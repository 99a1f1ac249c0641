package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import java.io.File

/**
 * Runs when the exporter has written the temp file: moves it to its final place and publishes the
 * Success state. A failed move goes on as a save failure (RenameTempAction), which retries once
 * with the other exporter while [allowFallback] is set.
 */
internal class SaveFinishAction(
    private val timeoutMs: Long,
    private val range: TrimRange,
    private val controller: VideoSaveController,
    private val tempOutputPath: File,
    private val finalOutputPath: File,
    private val videoPath: String,
    private val useMedia3: Boolean,
    private val allowFallback: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (!VideoSaveController.moveAndPublish(controller, finalOutputPath, range, tempOutputPath)) {
            RenameTempAction(
                timeoutMs, range, controller, tempOutputPath, finalOutputPath, videoPath, allowFallback, useMedia3
            ).invoke()
        }
    }
}
