/*
 * Applies line spacing as progress times 100, truncated to Int; for example, 0.456 gives 45.6 and
 * then 45. The input is a pair of the progress and a user-change flag. For a user change with
 * nothing selected but a last-edited text present, that text is updated and refocused. A user
 * change with no text being edited creates a new empty text. Otherwise, the selected text is
 * updated on page 5.
 */
package me.selnotec.imaging

import me.selnotec.imaging.core.IMGText

/**
 * 应用行间距（进度 ×100 取整），通过 Pair<Float, Boolean> 接收进度和是否为用户操作。
 * 用户操作且没有正在编辑的文字时，新建一条带该行间距的文字。
 */
internal class Gallery2TextEditHelperOnCreatedClosure7(
    private val helper: Gallery2TextEditHelper,
) : (Pair<Float, Boolean>) -> Unit {

    override fun invoke(result: Pair<Float, Boolean>) {
        val (progress, isUserChange) = result
        if (isUserChange) {
            // strokeChanged is set for every user change, before the early return below.
            Gallery2TextEditHelper.strokeChanged = true
        }
        if (isUserChange) {
            if (helper.imgView.textView == null && helper.imgView.lastEditedTextView != null) {
                val imgText = helper.imgView.lastEditedTextView?.imgText
                if (helper.bottomPanel.vpFun.currentItem == 5) {
                    imgText?.lineSpacing = (progress * 100).toInt()
                }
                // The refocus and redraw run on any page. Returning here keeps the change from
                // also creating a new text.
                helper.imgView.run { stickerManager.focus(lastEditedTextView); invalidate() }
                return
            }
        }
        val hasText = helper.hasTextEditing()
        val shouldAdd = isUserChange
        // Reaches the else branch only for a user change while hasTextEditing() is false.
        if (hasText || !shouldAdd) {
            val imgText = helper.imgView.textView?.imgText
            if (helper.bottomPanel.vpFun.currentItem == 5) {
                imgText?.lineSpacing = (progress * 100).toInt()
            }
            if (imgText != null) {
                helper.imgView.textView?.imgText = imgText
            }
        } else {
            val imgText = IMGText("", -1)
            // Set without checking the panel page, unlike the in-place branch.
            imgText.lineSpacing = (progress * 100).toInt()
            helper.addTextStickerWithDefaults(imgText)
        }
    }

}
