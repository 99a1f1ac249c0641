package me.selnotec.imaging

import android.util.Log
import android.widget.ImageView

/**
 * The imaging library's settings, which the host app fills in at start:
 * [a] is the text an empty text sticker shows, [d] hears the touch actions on stickers, [e] loads
 * a picture source (path, Uri, ...) into an image view. [a] with an event name records a sticker
 * event in the log.
 */
object r_2 {

    /** The text shown by a text sticker that has no text of its own. */
    @JvmField
    var a: String = "Text"

    /** Told the MotionEvent action of each touch on a sticker; does nothing until set. */
    @JvmField
    var d: (Int) -> Unit = {}

    /** Loads a picture source into an image view; until the app sets one, it sets nothing. */
    @JvmField
    var e: (ImageView, Any?) -> Unit = { _, _ -> }

    /** Records a sticker event (for example "edit_add__edit_text_drag_1"). */
    @JvmStatic
    fun a(event: String) {
        Log.d("Imaging", "event: $event")
    }

    /** Loads [source] into [view] through [e]. */
    @JvmStatic
    fun load(view: ImageView, source: Any?) {
        e.invoke(view, source)
    }
}
