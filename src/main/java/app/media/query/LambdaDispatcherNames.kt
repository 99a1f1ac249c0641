package app.media.query

import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.fragment.StickerTextFragment

// Names that LambdaDispatcher's kind 19 (the sticker text screen's text change) reads and that
// no class has; nothing constructs that kind.

/** The text sticker that typed text goes to. */
internal interface StickerTextSlot {
    fun getImgText(): IMGText?
    fun setImgText(text: IMGText)
}

/** The sticker being edited, holding its text view. */
internal interface StickerTextHolder {
    fun getTextView(): StickerTextSlot?
}

/**
 * Stand-in: StickerTextFragment hands its text to its result callback only and holds no link
 * back to the picture's sticker, so the typed text reaches none here.
 */
internal val StickerTextFragment.currentSticker: StickerTextHolder?
    get() = null
