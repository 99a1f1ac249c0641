/*
 * Filter that picks the hidden temporary videos that DeleteTempFilesTask removes.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import java.io.File
import java.io.FileFilter

/** Accepts `.Gallery_*.mp4`/`.3gp` files except the one at [excludePath]. */
class MatchingVideoFileFilter(
    private val excludePath: String,
) : FileFilter {
    /**
     * Matching is case-sensitive, so ".Gallery_a.MP4" is rejected, and the kept file is excluded
     * only if its absolute path matches exactly.
     */
    override fun accept(file: File): Boolean =
        file.isFile &&
                file.name.startsWith(".Gallery_") &&
                (file.name.endsWith(".mp4") || file.name.endsWith(".3gp")) &&
                file.absolutePath != excludePath
}
