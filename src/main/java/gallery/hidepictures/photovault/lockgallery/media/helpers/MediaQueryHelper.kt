package gallery.hidepictures.photovault.lockgallery.media.helpers

import gallery.hidepictures.photovault.lockgallery.data.MediaComparator
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.util.IdentityHashMap
import java.util.Locale

/** Orders media read from several folders into one list, by the stored sort flags. */
object MediaQueryHelper {

    /**
     * Sorts [media] in place by [sorting]: the random bit (0x4000) shuffles; otherwise the
     * comparator's keys apply (name, path, size, modified, date taken; 0x400 reverses). Name and
     * path keys are lower-cased once per medium. A failing sort leaves the list as it was read.
     */
    @JvmStatic
    fun sortMedia(media: ArrayList<Medium>, sorting: Int) {
        if ((sorting and 0x4000) != 0) {
            media.shuffle()
            return
        }
        try {
            val locale = Locale.getDefault()
            val sortKeys: IdentityHashMap<Medium, String>? = when {
                (sorting and 1) != 0 -> IdentityHashMap<Medium, String>(media.size).also { keys ->
                    for (medium in media) keys[medium] = medium.name.lowercase(locale)
                }
                (sorting and 0x20) != 0 -> IdentityHashMap<Medium, String>(media.size).also { keys ->
                    for (medium in media) keys[medium] = medium.path.lowercase(locale)
                }
                else -> null
            }
            media.sortWith(MediaComparator(sorting, sortKeys, locale))
        } catch (_: Exception) {
        }
    }
}
