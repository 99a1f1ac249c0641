/*
 * Applies a chosen font to the text being edited. When no text view exists and the image panel is
 * visible, it first opens an empty text editor carrying the font. It then sets the typeface path
 * and name on the text view's imgText and assigns it back. The emptyFont sentinel is ignored.
 */
package me.selnotec.imaging

import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.utils.FontManager
import me.selnotec.imaging.utils.FontItem as Font
import ui.helpers.isVisible

internal suspend fun TextEditHelper.applyFont(font: Font) {
    if (font === FontManager.emptyFont) return
    if (compositeView.getIMGView().textView == null && imageBinding.root.isVisible()) {
        val imgText = IMGText("", -1)
        imgText.typeFacePath = font.getTypefacePath(activity)
        imgText.typeFaceName = font.name
        openTextEditor(imgText)
    }
    val imgText = compositeView.getIMGView().textView?.imgText
    if (null != imgText) {
        imgText.typeFacePath = font.getTypefacePath(activity)
        imgText.typeFaceName = font.name
        compositeView.getIMGView().textView?.imgText = imgText
    }
}
