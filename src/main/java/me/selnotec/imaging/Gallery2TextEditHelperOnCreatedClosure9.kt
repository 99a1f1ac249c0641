/*
 * When shown and nothing is selected, focuses the last-edited text, if there is one, and redraws
 * the view. Otherwise it does nothing.
 */
package me.selnotec.imaging

/**
 * 为 true 且当前无选中文字、但存在上一次编辑的文字时，重新激活上一次的文字。
 */
internal class Gallery2TextEditHelperOnCreatedClosure9(
    private val helper: Gallery2TextEditHelper,
) : (Boolean) -> Unit {

    override fun invoke(isShowing: Boolean) {
        if (isShowing) {
            if (helper.imgView.textView == null && helper.imgView.lastEditedTextView != null) {
                helper.imgView.run { stickerManager.focus(lastEditedTextView); invalidate() }
            }
        }
    }

}
