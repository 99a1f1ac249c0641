package helpers

import androidx.exifinterface.media.ExifInterface

object ExifUtils {
    /**
     * Copies the given [tags] that [source] has onto [target] and writes them into target's file;
     * tags the source lacks are left as the target has them.
     */
    @JvmStatic
    fun copyAttributes(source: ExifInterface, target: ExifInterface, tags: List<String>) {
        var changed = false
        for (tag in tags) {
            val value = source.getAttribute(tag) ?: continue
            target.setAttribute(tag, value)
            changed = true
        }
        if (changed) {
            target.saveAttributes()
        }
    }
}
