/*
 * Applies a text alignment. With no text being edited, it creates a new empty text with that
 * alignment. Otherwise it sets the selected text's alignment, only on page 5, and writes the text
 * back.
 */
package me.selnotec.imaging

import me.selnotec.imaging.core.IMGText

/**
 * 应用文字对齐方式；没有正在编辑的文字时新建一条。
 */
internal class Gallery2TextEditHelperOnCreatedClosure8(
    private val helper: Gallery2TextEditHelper,
) : (Int) -> Unit {

    override fun invoke(align: Int) {
        // Set on every call, unlike the spacing closures, which set it only for user changes.
        Gallery2TextEditHelper.strokeChanged = true
        if (!helper.hasTextEditing()) {
            val imgText = IMGText("", -1)
            imgText.textAlignment = align
            helper.addTextStickerWithDefaults(imgText)
        } else {
            val imgText = helper.imgView.textView?.imgText
            if (helper.bottomPanel.vpFun.currentItem == 5) {
                imgText?.textAlignment = align
            }
            if (imgText != null) {
                helper.imgView.textView?.imgText = imgText
            }
        }
    }

}
