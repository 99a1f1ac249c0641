package me.selnotec.imaging

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ColorRes
import me.selnotec.imaging.utils.FontCategory

/**
 * What the host app tells the text editor about fonts and text styling: the font categories it
 * offers, the look of the editor's own labels, and how the text sticker being edited is shown.
 */
interface FontProvider2 {

    /** The font categories offered in the font tab, in the order they are shown. */
    val categories: List<FontCategory>

    /** The style of the editor's labels in [context], or null to keep the defaults. */
    fun getStyle(context: Context): Style?

    /** The colour and wrapping of the colour picker's preview in [context], or null for none. */
    fun getFont(context: Context): FontConfig?

    /** True when the sticker being edited stays visible while its text is typed. */
    fun keepStickerVisible(): Boolean

    /**
     * The editor's label style: the typeface of its labels, and whether the sticker being edited
     * is hidden while the input panel is open.
     */
    class Style(
        @JvmField val typeface: Typeface?,
        @JvmField val hideStickerOnEdit: Boolean,
    )

    /**
     * The colour picker's preview: [colorRes] is the colour of its frame, and [needsWrap] is true
     * when the picked bitmap is shown as it is, without a frame of that colour.
     */
    class FontConfig(
        @JvmField @ColorRes val colorRes: Int,
        @JvmField val needsWrap: Boolean,
    )
}
