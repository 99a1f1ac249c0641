package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import app.util4.EventTracker

/**
 * Analytics of the video editor. Each event goes out with its values joined by "_" under the
 * "action" parameter, e.g. track("video_edit_save_ok", "y", "list") sends "y_list"; an event
 * without values sends "show".
 */
object VideoEditTrack {

    /** Where the editor was opened from; [code] is its value in the events. */
    enum class Source(val code: String) {
        LIST("list"),
        DETAIL("detail")
    }

    @JvmStatic
    fun track(event: String, vararg values: String) {
        EventTracker.sendEvent(event, if (values.isEmpty()) "show" else values.joinToString("_"))
    }

    /** The edit entry was shown in [source]; [withRedDot] tells whether its new-feature dot was on. */
    @JvmStatic
    fun reportShow(source: Source, withRedDot: Boolean) {
        track("video_edit_entry_show", source.code, if (withRedDot) "y" else "n")
    }
}
