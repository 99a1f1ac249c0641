package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import java.io.File

/**
 * Deletes the temp files that earlier saves left in [dir] (hidden ".Gallery_*" files, e.g. after
 * the app was killed mid-export). The temp file of the save now running, [currentTempPath], is
 * kept.
 */
internal class TempSweepAction(
    private val dir: File,
    private val currentTempPath: String,
    private val controller: VideoSaveController,
) : () -> Unit {
    override fun invoke() {
        val leftovers = dir.listFiles { file ->
            file.isFile && file.name.startsWith(".Gallery_") && file.absolutePath != currentTempPath
        } ?: return
        leftovers.forEach { VideoSaveController.deleteQuietly(it) }
    }
}
