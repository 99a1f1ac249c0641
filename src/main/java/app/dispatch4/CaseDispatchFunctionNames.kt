package app.dispatch4

import android.view.View
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.databinding.LayoutStickerEdit2Binding
import me.selnotec.imaging.fragment.StickerEditFragment

// Names that CaseDispatchFunction's kind 24 (the sticker edit screen's text change) reads and
// that no class has; nothing constructs that kind.

/** The text sticker that typed text goes to. */
internal interface StickerTextView {
    fun getImgText(): IMGText?
    fun setImgText(text: IMGText)
}

/** Where the sticker edit screen's result goes: the text sticker being edited. */
internal interface StickerTextLink {
    fun getTextView(): StickerTextView?
}

/**
 * Stand-in: StickerEditFragment hands its text to its confirm callback only and holds no link
 * back to the picture's text sticker, so the typed text reaches none here.
 */
internal val StickerEditFragment.confirmListener: StickerTextLink?
    get() = null

/**
 * GUESS: the screen's confirm icon (ivPadding), which StickerEditFragment itself disables while
 * the text is empty; kind 24 hides it in that case.
 */
internal val LayoutStickerEdit2Binding.firstIconView: View
    get() = ivPadding
