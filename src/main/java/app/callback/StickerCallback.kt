package app.callback

import app.dispatch.StickerData
import app.sticker.Sticker
import me.selnotec.imaging.core.IMGText

/**
 * What a [app.dispatch.StickerLayout] tells its owner about the stickers on it. [T] is the sticker
 * type the owner works with; the layout passes its focus sticker, which may be null.
 */
interface StickerCallback<in T> {

    /** The focus sticker was cleared (the layout unfocused it). */
    fun onInteractionStart()

    /** [sticker] was tapped. */
    fun onStickerSelected(sticker: T?)

    fun onStickerChanged()

    /** The text of [sticker] is to be edited. */
    fun onTextEdited(text: IMGText, sticker: Sticker)

    fun onGestureStart()

    fun onGestureEnd()

    /** A touch ended on the layout with nothing handled; false lets the focus be cleared. */
    fun shouldConsumeSticker(sticker: T?): Boolean

    /** [sticker] is a copy just added, made from the sticker with id [time]. */
    fun onStickerHold(time: Long, sticker: StickerData)

    /** A sticker was scaled to ([left], [top]) with the changes ([right], [bottom]). */
    fun onBoundsChanged(left: Float, top: Float, right: Float, bottom: Float)

    fun onStickerDeselected()

    fun onEditCommitted()

    fun onEditCleared()

    fun onPositionChanged(x: Float, y: Float)

    /** [sticker] became the focus sticker; [enabled] is true when its order changed. */
    fun onStickerAdded(sticker: T?, enabled: Boolean)

    /** [sticker] was deleted; true when it was handled. */
    fun onStickerRemoved(sticker: StickerData?): Boolean

    /** A copy was refused because the layout holds its limit of image stickers. */
    fun onLimitReached() {}

    /** Making a copy ran out of memory; nothing was added. */
    fun onOutOfMemory() {}

    /** A sticker asked its layout to refresh ([app.sticker.StickerHelper.refreshContainer]). */
    fun onNotify() {}
}
