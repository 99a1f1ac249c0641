package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import prefs.Prefs

/**
 * The "new" badge of the video edit entry dialog, one flag per place the dialog opens from;
 * [Source.code] is the place's value in the video edit events.
 */
object VideoEditEntryNewHelper {

    enum class Source(val key: String, val code: String) {
        DETAIL("video_edit_entry_new_detail", "detail"),
        LIST("video_edit_entry_new_list", "list")
    }

    /** Whether the entry of [source] still shows its "new" badge. */
    @JvmStatic
    fun isNew(source: Source): Boolean = Prefs.getBoolean(source.key, true)

    @JvmStatic
    fun markSeen(source: Source) {
        Prefs.put(false, source.key)
    }
}
