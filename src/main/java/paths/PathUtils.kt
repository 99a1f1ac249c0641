package paths

import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.MediaTypes
import logging.Logger2

/**
 * Paths of the media lists: file names and parent folders, folders the gallery never shows, and
 * the pseudo folders of recent media ("recent_default_path" for recent photos,
 * "video_recent_default_path" for recent videos).
 */
object PathUtils {

    @JvmStatic
    fun getFilenameFromPath(path: String): String = app.intent.PathUtils.getFilenameFromPath(path)

    @JvmStatic
    fun getParentPath(path: String): String = app.intent.PathUtils.getParentPath(path)

    /** App data, thumbnail and trash folders, whose media the gallery never shows. */
    @JvmStatic
    fun isIgnoredPath(path: String): Boolean = MediaTypes.isIgnoredPath(path)

    /** The recent photos list. */
    @JvmStatic
    fun isRecentPath(path: String?): Boolean = Logger2.isRecentPath(path)

    /** Either recent list, of photos or of videos. */
    @JvmStatic
    fun isRecentMediaPath(path: String?): Boolean = Logger2.isAnyRecentPath(path)
}
