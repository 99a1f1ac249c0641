package me.selnotec.imaging

import me.selnotec.imaging.core.IMGText

/**
 * Callbacks of the text style panels, chosen by [mode]: 0 applies an alpha
 * value to the style of the current tab, 1 handles a tab position, any other
 * value is passed on to the panel of the current tab.
 */
class TextStyleCallback(
    @JvmField val editor: TextEditHelper,
    @JvmField val mode: Int
) : (Any?) -> Any {

    /**
     * p1 must be a Float in mode 0 and an Int otherwise. Any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                // alpha slider of the color, stroke or background tab
                val progress = p1 as Float
                val textView = editor.compositeView.getIMGView().textView
                val imgText: IMGText? = textView?.imgText
                // Pager items 2, 3 and 4 are the color, stroke and background tabs. Other items
                // change nothing.
                when (editor.textBinding.vpFun.currentItem) {
                    2 -> {
                        // The flag is checked before the write, so it compares against the old
                        // alpha. With no text it is set too, because null never equals progress.
                        if (imgText?.alpha != progress) {
                            TextEditHelper.colorAlphaChanged = true
                        }
                        if (imgText != null) {
                            imgText.alpha = progress
                        }
                    }
                    3 -> {
                        if (imgText?.strokeAlpha != progress) {
                            TextEditHelper.strokeAlphaChanged = true
                        }
                        if (imgText != null) {
                            imgText.strokeAlpha = progress
                        }
                    }
                    4 -> {
                        if (imgText?.backgroundAlpha != progress) {
                            TextEditHelper.backgroundAlphaChanged = true
                        }
                        if (imgText != null) {
                            imgText.backgroundAlpha = progress
                        }
                    }
                }
                if (imgText != null) {
                    editor.compositeView.getIMGView().textView?.imgText = imgText
                }
            }
            1 -> {
                // position 0 is the keyboard tab
                val position = p1 as Int
                // Other positions are ignored here.
                if (position == 0) {
                    editor.logEvent("edit_text__text_keyboard")
                    editor.openTextEditor()
                }
            }
            else -> {
                val value = p1 as Int
                // A value of 0 disables touch and any other value enables it. The same value then
                // goes to the panel of the current tab.
                TextEditHelper.setTouchEnabled(editor, value != 0)
                when (editor.textBinding.vpFun.currentItem) {
                    2 -> editor.colorFragment.updateColorIcon(value)
                    3 -> editor.strokeFragment.updateColorIcon(value)
                    4 -> editor.backgroundFragment.updateColorIcon(value)
                }
            }
        }
        return Unit
    }
}
