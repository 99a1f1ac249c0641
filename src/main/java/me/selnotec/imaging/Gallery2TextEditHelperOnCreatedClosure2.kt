/*
 * Applies one alpha value to the selected text. The bottom panel's current page picks the target:
 * page 2 sets the fill, page 3 the stroke and page 4 the background. A change flag is raised when
 * the value differs, and any other page changes nothing.
 */
package me.selnotec.imaging

/**
 * 按面板当前页（2/3/4）应用文字、描边或背景透明度，值有变化时置对应的修改标记。
 */
internal class Gallery2TextEditHelperOnCreatedClosure2(
    private val helper: Gallery2TextEditHelper,
) : (Float) -> Unit {

    override fun invoke(alpha: Float) {
        val imgText = helper.imgView.textView?.imgText
        when (helper.bottomPanel.vpFun.currentItem) {
            2 -> {
                // The comparison runs before the assignment, so the flag is set only on a real
                // change. With no selected text, null != alpha is true, so the flag is set anyway.
                if (imgText?.alpha != alpha) {
                    Gallery2TextEditHelper.keyboardVisible = true
                }
                imgText?.alpha = alpha
            }
            3 -> {
                if (imgText?.strokeAlpha != alpha) {
                    Gallery2TextEditHelper.fontChanged = true
                }
                imgText?.strokeAlpha = alpha
            }
            4 -> {
                if (imgText?.backgroundAlpha != alpha) {
                    Gallery2TextEditHelper.colorChanged = true
                }
                imgText?.backgroundAlpha = alpha
            }
        }
        // Writes the same object back through the textView's imgText setter. This is skipped when
        // no text is selected.
        if (imgText != null) {
            helper.imgView.textView?.imgText = imgText
        }
    }

}
