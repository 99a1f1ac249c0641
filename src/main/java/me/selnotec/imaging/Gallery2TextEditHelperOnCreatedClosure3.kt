/*
 * While the panel is on page 3, sets the selected text's stroke width to the progress times ten.
 * For example, progress 0.5 gives a width of 5.
 */
package me.selnotec.imaging

/**
 * 应用文字描边宽度（进度 ×10）。
 */
internal class Gallery2TextEditHelperOnCreatedClosure3(
    private val helper: Gallery2TextEditHelper,
) : (Float) -> Unit {

    override fun invoke(progress: Float) {
        val imgText = helper.imgView.textView?.imgText
        if (helper.bottomPanel.vpFun.currentItem == 3) {
            // Setting fontChanged needs a different width, or no selected text, because the null
            // comparison is then true.
            if (imgText?.strokeWidth != progress * 10f) {
                Gallery2TextEditHelper.fontChanged = true
            }
            imgText?.strokeWidth = progress * 10f
        }
        if (imgText != null) {
            helper.imgView.textView?.imgText = imgText
        }
    }

}
