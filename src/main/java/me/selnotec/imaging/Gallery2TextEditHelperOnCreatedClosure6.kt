/*
 * Applies letter spacing as progress times 50, so 0.4 gives 20. The input is a pair of the
 * progress and a user-change flag. For a user change with nothing selected but a last-edited text
 * present, that text is updated and refocused. For a user change with no text being edited, a new
 * empty text is created. Otherwise, the selected text is updated on page 5.
 */
package me.selnotec.imaging

import me.selnotec.imaging.core.IMGText

/**
 * 应用字间距（进度 ×50），通过 Pair<Float, Boolean> 接收进度和是否为用户操作。
 * 用户操作且没有正在编辑的文字时，新建一条带该字间距的文字。
 */
internal class Gallery2TextEditHelperOnCreatedClosure6(
    private val helper: Gallery2TextEditHelper,
) : (Pair<Float, Boolean>) -> Unit {

    override fun invoke(result: Pair<Float, Boolean>) {
        val (progress, isUserChange) = result
        if (isUserChange) {
            // Every user change sets strokeChanged, before any branch can return.
            Gallery2TextEditHelper.strokeChanged = true
        }
        if (isUserChange) {
            if (helper.imgView.textView == null && helper.imgView.lastEditedTextView != null) {
                // 当前没有选中文字时，改在上一次编辑的文字上生效并重新激活它
                val imgText = helper.imgView.lastEditedTextView?.imgText
                if (helper.bottomPanel.vpFun.currentItem == 5) {
                    imgText?.textSpacing = progress * 50
                }
                // Focus and redraw happen even off page 5. The return skips both the in-place
                // update and creating a new text.
                helper.imgView.run { stickerManager.focus(lastEditedTextView); invalidate() }
                return
            }
        }
        val firstCompare = helper.hasTextEditing()
        val secondCompare = isUserChange
        // Updates in place when text is being edited or the change did not come from the user.
        // Only a user change with no editing reaches the else branch.
        if (firstCompare || !secondCompare) {
            val imgText = helper.imgView.textView?.imgText
            if (helper.bottomPanel.vpFun.currentItem == 5) {
                imgText?.textSpacing = progress * 50
            }
            if (imgText != null) {
                helper.imgView.textView?.imgText = imgText
            }
        } else {
            val imgText = IMGText("", -1)
            // Unlike the in-place path, the spacing is set here whatever page the panel shows.
            imgText.textSpacing = progress * 50
            helper.addTextStickerWithDefaults(imgText)
        }
    }

}
