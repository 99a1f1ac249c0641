/*
 * Applies a chosen FontItem's typeface path and name to the edited text. When no text view exists
 * and the panel root is visible, it first adds a white empty text that already carries the font.
 * Any current text view's IMGText is then updated and assigned back.
 */
package me.selnotec.imaging

import android.graphics.Color
import androidx.core.view.isVisible
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.utils.FontItem
import me.selnotec.imaging.utils.FontManager

/** Applies the selected font to the text being edited, adding a text sticker if none exists. */
internal class Gallery2TextEditHelperOnCreatedClosure10x1(
    private val helper: Gallery2TextEditHelper
) : suspend (FontItem) -> Unit {
    override suspend fun invoke(item: FontItem) {
        // Identity comparison, so only the shared emptyFont instance itself is skipped.
        if (item === FontManager.emptyFont) {
            return
        }
        // With the panel hidden and no text view, nothing is added and the font goes unapplied.
        if (helper.imgView.textView == null && helper.viewBinding.root.isVisible) {
            helper.addTextStickerWithDefaults(
                IMGText("", Color.WHITE).run {
                    typeFacePath = item.getTypefacePath(helper.activity)
                    typeFaceName = item.name
                    this
                },
                from = 2
            )
        }
        helper.imgView.textView?.let {
            val mText = it.imgText
            if (mText != null) {
                mText.typeFacePath = item.getTypefacePath(helper.activity)
                mText.typeFaceName = item.name
                helper.imgView.textView?.imgText = mText
            }
        }
    }
}
