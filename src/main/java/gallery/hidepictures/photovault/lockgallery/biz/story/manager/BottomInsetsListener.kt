/*
 * Pads the bottom of the view it is attached to by the window's bottom inset, as InsetsHelper
 * reports it, plus the two fixed amounts passed in.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.intent.InsetsHelper

/**
 * 底部 WindowInsets 监听器
 */
internal class BottomInsetsListener(
    private val activity: StorySortActivity,
    private val basePadding: Int,
    private val extraPadding: Int
) : OnApplyWindowInsetsListener {
    /**
     * Example: an inset of 48, a basePadding of 16 and an extraPadding of 8 give a bottom padding
     * of 72. Start, top and end padding stay as they were.
     */
    override fun onApplyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // 取 inset 高度
        val insetHeight = InsetsHelper.getBottomInset(windowInsets, activity)
        // 设置底部内边距（inset 高度 + 基础值 + 额外值）
        v.setPaddingRelative(
            v.paddingStart, v.paddingTop, v.paddingEnd, insetHeight + basePadding + extraPadding,
        )
        return windowInsets
    }
}
