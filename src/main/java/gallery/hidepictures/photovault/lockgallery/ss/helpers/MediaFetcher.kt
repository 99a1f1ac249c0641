package gallery.hidepictures.photovault.lockgallery.ss.helpers

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

/**
 * Reads file paths from the media store, for the reminders and notifications that count media
 * without going through the gallery's own database. Filters are the media filter bits: 1 images,
 * 2 videos, 4 gifs, 8 raws, 16 svgs.
 */
class MediaFetcher(val context: Context) {

    /** The paths of the media store files of the filter, newest first. */
    fun getMediaPaths(filter: Int, limit: Int = 0): ArrayList<String> {
        val paths = ArrayList<String>()
        val uri = MediaStore.Files.getContentUri("external")
        val sort = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                uri, arrayOf(MediaStore.Files.FileColumns.DATA), getSelectionQuery(filter),
                getSelectionArgs(filter).toTypedArray(), sort
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cursor.getString(0)?.let { paths.add(it) }
                    if (limit > 0 && paths.size >= limit) break
                }
            }
        } catch (e: Exception) {
            // An unreadable media store gives no paths.
        } finally {
            cursor?.close()
        }
        return paths
    }

    companion object {
        private val PHOTO_EXTENSIONS = arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".avif")
        private val VIDEO_EXTENSIONS = arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp")
        private val RAW_EXTENSIONS = arrayOf(".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3")

        private fun extensionsOf(filter: Int): List<String> {
            val extensions = ArrayList<String>()
            if (filter and 1 != 0) extensions.addAll(PHOTO_EXTENSIONS)
            if (filter and 2 != 0) extensions.addAll(VIDEO_EXTENSIONS)
            if (filter and 4 != 0) extensions.add(".gif")
            if (filter and 8 != 0) extensions.addAll(RAW_EXTENSIONS)
            if (filter and 16 != 0) extensions.add(".svg")
            return extensions
        }

        /** "_data LIKE ? OR _data LIKE ? ..." with one test per extension of the filter. */
        @JvmStatic
        fun getSelectionQuery(filter: Int): String {
            val extensions = extensionsOf(filter)
            if (extensions.isEmpty()) return MediaStore.Files.FileColumns.DATA + " IS NULL"
            return extensions.joinToString(" OR ") { MediaStore.Files.FileColumns.DATA + " LIKE ?" }
        }

        /** The values of [getSelectionQuery]: "%.jpg", "%.png" and so on. */
        @JvmStatic
        fun getSelectionArgs(filter: Int): ArrayList<String> =
            ArrayList(extensionsOf(filter).map { "%$it" })
    }
}
