/*
 * Turns photo-editor tracking callbacks into analytics events. Constructing an instance installs a
 * lambda on the shared StickerConfiguration.trackListener, so later editor callbacks reach onEvent
 * with their single value wrapped in a one-element list. onEvent looks the key up in a fixed table
 * to build an event-group and action-value pair. Only pairs with both parts filled go to
 * EventTracker, along with the context from AppContextHolder.
 */
package gallery.hidepictures.photovault.lockgallery.function

import appcontext.AppContextHolder
import me.selnotec.imaging.StickerConfiguration
import listeners.FontChangeListener
import tracking.EventTracker

/**
 * It keeps no fields and reaches the editor only through the listener installed at construction,
 * so an instance must exist before any edit events can be counted.
 */
class Gallery1GaFunction : FontChangeListener {
    init {
        // This assignment replaces any listener installed earlier, so the most recently
        // constructed instance receives the events; the value becomes extra[0], which is what the
        // suffixed keys read.
        StickerConfiguration.trackListener = { eventName, value ->
            onEvent(eventName, listOf(value))
        }
    }

    // Maps editor events to an (event name, action value) pair; empty pairs are not logged
    override fun onEvent(key: String, extra: List<Any>) {
        // Keys mapped to an empty pair, and any unknown key, produce nothing; the suffixed entries
        // append the first extra to the action value.
        val pair = when (key) {
            "edit_text__text_font" -> Pair("edit_text", "edit_font")
            "edit_text__text_color" -> Pair("edit_text", "edit_color")
            "edit_text__text_bg" -> Pair("edit_text", "edit_bg")
            "edit_text__text_stroke" -> Pair("edit_text", "edit_stroke")
            "edit_text__text_spacing" -> Pair("edit_text", "edit_array")
            "edit_text__textbox_drag_2" -> Pair("edit_add", "edit_text_drag_2")
            "edit_text__textbox_delete" -> Pair("", "")
            "edit_text__textbox_copy" -> Pair("", "")

            "edit_text__font_click" -> Pair("edit_font", "edit_font_click_${extra.firstOrNull() ?: ""}")
            "edit_text__font_download" -> Pair("edit_font", "edit_font_download_${extra.firstOrNull() ?: ""}")
            "edit_text__font_download_ok" -> Pair("edit_font", "edit_font_download_ok_${extra.firstOrNull() ?: ""}")

            "edit_add__edit_text_drag_1" -> Pair("edit_add", "edit_text_drag_1")
            "edit_add__edit_text_drag_2" -> Pair("edit_add", "edit_text_drag_2")
            "edit_add__edit_text_copy" -> Pair("edit_add", "edit_text_copy")
            "edit_add__edit_text_close" -> Pair("edit_add", "edit_text_close")

            "edit_general__edit_palette" -> Pair("edit_general", "edit_palette_${extra.firstOrNull() ?: ""}")
            "edit_general__edit_straw" -> Pair("edit_general", "edit_straw_${extra.firstOrNull() ?: ""}")
            "edit_general__edit_color" -> Pair("edit_general", "edit_color_${extra.firstOrNull() ?: ""}")
            "edit_general__edit_opacity" -> Pair("edit_general", "edit_opacity_${extra.firstOrNull() ?: ""}")
            "edit_general__edit_thickness" -> Pair("edit_general", "edit_thickness")

            "edit_array__edit_array_character" -> Pair("edit_array", "edit_array_character")
            "edit_array__edit_array_line" -> Pair("edit_array", "edit_array_line")
            "edit_array__edit_array_align_left" -> Pair("edit_array", "edit_array_align_left")
            "edit_array__edit_array_align_mid" -> Pair("edit_array", "edit_array_align_mid")
            "edit_array__edit_array_align_right" -> Pair("edit_array", "edit_array_align_right")

            "draw_add__edit_draw_drag_1" -> Pair("draw_add", "edit_draw_drag_1")

            else -> Pair("", "")
        }
        // Example: "edit_general__edit_opacity" with extra [50] yields ("edit_general",
        // "edit_opacity_50") and is logged, while "edit_text__textbox_copy" yields two empty
        // strings and is dropped; an empty extra list still logs, as "edit_opacity_".
        if (pair.first.isNotEmpty() && pair.second.isNotEmpty()) {
            AppContextHolder.get()
            // Passes the group, the fixed "action" key and the action value, in that order.
            EventTracker.logEvent(AppContextHolder.get(), pair.first, "action", pair.second)
        }
    }

}
