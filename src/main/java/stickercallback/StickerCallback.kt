package stickercallback

import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.core.sticker.IMGSticker
import me.selnotec.imaging.view.IMGTextSticker

/**
 * What an [me.selnotec.imaging.view.IMGView] tells its owner about the text stickers on it: one
 * added, shown, dismissed, deleted, copied or opened for editing, and the gestures made on them.
 */
interface StickerCallback {

    /** Editing of a sticker begins. */
    fun onEditBegin()

    /** The selected sticker's frame moved to the given bounds. */
    fun onBoundsChanged(left: Float, top: Float, right: Float, bottom: Float)

    fun onGestureStart()

    fun onGestureEnd()

    /** A drag of a sticker ended. */
    fun onDragEnd()

    /** The selected sticker was hidden, so none is selected now. */
    fun onStickerDismissed()

    /** [sticker] was added to the view. */
    fun onStickerAdded(sticker: IMGSticker)

    /** [sticker] was touched; true consumes the touch. */
    fun onStickerTouched(sticker: IMGSticker): Boolean

    fun onScaleBegin()

    fun onScaleEnd()

    /** [sticker] was deleted; true lets the deletion proceed. */
    fun onDeleteSticker(sticker: Any): Boolean

    /** [sticker] became the selected one, with its help box shown when [isShowHelpBox]. */
    fun onStickerShown(sticker: IMGSticker, isShowHelpBox: Boolean)

    /** The view needs redrawing. */
    fun onInvalidate()

    /** [sticker] is a copy made at uptime [id]. */
    fun onStickerCopied(id: Long, sticker: IMGTextSticker)

    /** The selected sticker moved by ([dx], [dy]). */
    fun onTranslate(dx: Float, dy: Float)

    /** The user asked to edit [text] of the sticker view [imgStickerTextView]. */
    fun onTextEdit(text: IMGText, imgStickerTextView: Any)
}
