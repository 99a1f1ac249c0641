package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import prefs.Prefs

/**
 * The "new" red dot on the video edit action. Each place the action shows has its own flag,
 * true until the user opened the editor from there once.
 */
object VideoEditRedDotHelper {

    enum class Source(val key: String) {
        DETAIL("video_edit_red_dot_detail"),
        LIST("video_edit_red_dot_list")
    }

    /** Whether the red dot shows on the edit action of [source]. */
    @JvmStatic
    fun checkWithStrategy(source: Source): Boolean = Prefs.getBoolean(source.key, true)

    /** The editor was opened from [source]: its red dot goes away for good. */
    @JvmStatic
    fun markClicked(source: Source) {
        Prefs.put(false, source.key)
    }
}
