package app.manager

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import app.sticker.Sticker
import me.selnotec.imaging.core.IMGMode
import me.selnotec.imaging.view.IMGStickerView

/**
 * The sticker state of a sticker layout: the one focused sticker, the others in adding order,
 * the last sticker that had the focus, and where the image is shown: [viewRect] is the frame
 * given by the layout, [bitmapRect] the part of it the bitmap fills (centred, aspect kept).
 */
class StickerManager {

    var focusSticker: Sticker? = null

    /** The stickers without the focus, oldest first. */
    val stickers: MutableList<Sticker> = ArrayList()

    /** The sticker that had the focus last; it stays set after the focus goes, until removed. */
    var lastEdited: Sticker? = null

    /** Reused by the layout for each frame's drawing, so drawing allocates nothing. */
    val matrix = Matrix()

    var mode: IMGMode = IMGMode.NONE

    /** The edited image; a new one is fitted into [viewRect] by the next [updateBitmapRect]. */
    var bitmap: Bitmap? = null

    val viewRect = RectF()

    val bitmapRect = RectF()

    /** The colour a sticker's frame is drawn in unless another is applied (IMGStickerView's white). */
    val defaultBorderColor: Int = Color.WHITE

    /** Draws the frame of every sticker held here, the focused one included, in [color]. */
    fun applyBorderColor(color: Int) {
        (stickers + listOfNotNull(focusSticker)).forEach { (it as? IMGStickerView)?.setFrameColor(color) }
    }

    /** Gives [sticker] the focus; the sticker that had it goes back to [stickers]. */
    fun focus(sticker: Sticker?) {
        if (sticker == null || focusSticker === sticker) return
        unfocus(focusSticker)
        stickers.remove(sticker)
        focusSticker = sticker
        lastEdited = sticker
    }

    /** Takes the focus from [sticker] when it has it, and keeps it among [stickers]. */
    fun unfocus(sticker: Sticker?) {
        if (sticker == null) return
        if (!stickers.contains(sticker)) stickers.add(sticker)
        if (focusSticker === sticker) focusSticker = null
    }

    /** Forgets [sticker], focused or not. */
    fun remove(sticker: Sticker?) {
        if (sticker == null) return
        if (focusSticker === sticker) focusSticker = null
        stickers.remove(sticker)
        if (lastEdited === sticker) lastEdited = null
    }

    /** The newest sticker without the focus, or null. */
    fun latestNonFocusSticker(): Sticker? = stickers.lastOrNull()

    /**
     * Sets the frame to (left, top, right, bottom) and fits the bitmap into it, centred with its
     * aspect kept: a 200x100 bitmap in a 100x100 frame at 0,0 fills 0,25,100,75. Without a bitmap
     * the bitmap rect is the frame.
     */
    fun updateBitmapRect(left: Float, top: Float, right: Float, bottom: Float) {
        viewRect.set(left, top, right, bottom)
        val image = bitmap
        if (image == null || image.width <= 0 || image.height <= 0 || viewRect.isEmpty) {
            bitmapRect.set(viewRect)
            return
        }
        val scale = minOf(viewRect.width() / image.width, viewRect.height() / image.height)
        val w = image.width * scale
        val h = image.height * scale
        bitmapRect.set(
            viewRect.centerX() - w / 2f, viewRect.centerY() - h / 2f,
            viewRect.centerX() + w / 2f, viewRect.centerY() + h / 2f
        )
    }
}
