/*
 * On true, switches off the selected text's stroke (page 3) or background (page 4) and zeroes its
 * colour, then writes the text back. False, or any other page, changes nothing.
 */
package me.selnotec.imaging

/**
 * 按面板当前页关闭并清除描边（3）或背景（4）颜色。
 */
internal class Gallery2TextEditHelperOnCreatedClosure5(
    private val helper: Gallery2TextEditHelper,
) : (Boolean) -> Unit {

    override fun invoke(hasColorSelection: Boolean) {
        if (hasColorSelection) {
            val imgText = helper.imgView.textView?.imgText
            when (helper.bottomPanel.vpFun.currentItem) {
                3 -> {
                    // Both the enable flag and the stored colour are reset, so turning the effect
                    // back on later starts from colour 0.
                    imgText?.isStrokeEnable = false
                    imgText?.strokeColor = 0
                }
                4 -> {
                    imgText?.isBackgroundEnable = false
                    imgText?.backgroundColor = 0
                }
            }
            if (imgText != null) {
                helper.imgView.textView?.imgText = imgText
            }
        }
    }

}
