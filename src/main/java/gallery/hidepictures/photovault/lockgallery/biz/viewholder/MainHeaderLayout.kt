/*
 * Sizes the home header's five icons and five text views from the current screen width. It chooses
 * between a horizontally scrollable row of shrunken icons and a fixed row that spreads
 * default-width icons across the screen. The singleton keeps the last screen width and item width,
 * shared by every binding passed in, so repeated calls on an unchanged screen return early.
 * resizeHeaderViews only writes layout params and ends with a layout request on the scroll view,
 * so it can be called again on each bind or configuration change.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.view.View
import android.view.ViewGroup

import androidx.core.view.updatePaddingRelative

import screen.ScreenUtils

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainHeaderBinding

/**
 * 主页头部布局：按屏幕宽度计算图标尺寸及是否可横向滑动
 */
object MainHeaderLayout {
    /**
     * Screen width from the last call that got past the early return; zero means no sizing has run
     * yet.
     */
    var lastScreenWidth = 0
    /**
     * Icon width last applied: the scaled width in scrollable mode, itemDefWidth otherwise.
     */
    var itemWidth = 0

    // 重新计算每个headerView的宽度及滑动可滚动
    fun resizeHeaderViews(binding: ZlMainHeaderBinding) {
        // 设置中心图标宽度计算
        val context = App.getAppContext()
        val screenWidth = ScreenUtils.screenWidth(context)
        // Skips work only when the screen is unchanged and this binding's moreIcon already has the
        // cached width, so a freshly inflated binding with untouched params is still sized.
        if (screenWidth == lastScreenWidth && itemWidth > 0 && binding.moreIcon.layoutParams.width == itemWidth) {
            return
        }

        lastScreenWidth = screenWidth

        val paddingNormal =
            context.resources.getDimensionPixelSize(2131165308)
        val paddingCenter =
            context.resources.getDimensionPixelSize(2131165527)
        val canItemWidth =
            context.resources.getDimensionPixelSize(2131165356)
        val cubioddWidth =
            context.resources.getDimensionPixelSize(2131165369)
        val itemDefWidth =
            context.resources.getDimensionPixelSize(2131165484)
        val reserveWidth =
            context.resources.getDimensionPixelSize(2131165497)

        // Integer subtraction first, then a double divide: width 1080, canItemWidth 200 and
        // cubioddWidth 20 give (1080-200-80)/4.75 ≈ 168.4, which is truncated to 168 below when it
        // is under reserveWidth.
        val scaledValue = (screenWidth - canItemWidth - 4 * cubioddWidth) / 4.75
        if (scaledValue < reserveWidth) {// 可滑动
            itemWidth = scaledValue.toInt()
            binding.scrollView.canScroll = true
            binding.scrollView.isHorizontalFadingEdgeEnabled = true

            // 恢复父View的左右边距
            binding.headerLayout.updatePaddingRelative(
                start = paddingCenter,
                end = paddingCenter
            )

            // 此时中间间距Spacer宽度为itemWidth + 左右各一个padding即可
            val spacerLayoutParams =
                binding.spacer.layoutParams as ViewGroup.MarginLayoutParams
            spacerLayoutParams.width = itemWidth
            spacerLayoutParams.marginStart = paddingNormal
            spacerLayoutParams.marginEnd = paddingNormal
            binding.spacer.layoutParams = spacerLayoutParams

            // 修改按钮宽度
            val childList = listOf<View>(
                binding.moreIcon,
                binding.menuIcon,
                binding.galleryIcon,
                binding.cameraIcon,
                binding.addIcon
            )
            childList.forEach { child ->
                child.clipToOutline = false

                val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.width = itemWidth
                // moreIcon is taller than its width by paddingCenter, while the other four icons
                // stay square.
                layoutParams.height = if (child == binding.moreIcon) {
                    (itemWidth + paddingCenter)// 中间item高度等于paddingCenter + itemWidth
                } else {
                    itemWidth
                }
                // Only moreIcon is offset by paddingNormal; each following icon is separated from
                // the previous one by cubioddWidth.
                if (child == binding.moreIcon) {
                    layoutParams.marginStart = paddingNormal
                } else {
                    layoutParams.marginStart = cubioddWidth
                }
                child.layoutParams = layoutParams
            }

            val textList = listOf<View>(
                binding.actionText,
                binding.titleText,
                binding.countText,
                binding.subtitleText,
                binding.emptyText
            )
            // Each text view spans its icon plus paddingNormal on both sides, e.g. 168 + 2*12 =
            // 192 when paddingNormal is 12.
            textList.forEach { text ->
                val layoutParams = text.layoutParams as ViewGroup.MarginLayoutParams
                // 文本宽度为item宽度加左右各一个paddingNormal
                layoutParams.width = itemWidth + paddingNormal + paddingNormal
                text.layoutParams = layoutParams
            }
        } else {
            // The fixed layout splits the leftover width into ten equal parts: 1080 - 5*180 = 180
            // gives 18 px per part.
            itemWidth = itemDefWidth
            binding.scrollView.canScroll = false

            // 占满全屏，剩余宽度平分为左右边距和中间间距
            val dimensPixelSize = (screenWidth - (5 * itemDefWidth)) / 10
            val childList = listOf<View>(
                binding.moreIcon,
                binding.menuIcon,
                binding.galleryIcon,
                binding.cameraIcon,
                binding.addIcon
            )
            childList.forEach { child ->
                child.clipToOutline = true

                val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.width = itemDefWidth
                if (child == binding.moreIcon) {
                    // moreIcon gets one part before it and each later icon two, so 18 + 4*36 +
                    // 5*180 = 1062, and the last part, 18, is left after the final icon.
                    layoutParams.marginStart = dimensPixelSize
                } else {
                    layoutParams.marginStart = 2 * dimensPixelSize
                }
                child.layoutParams = layoutParams
            }

            val childList2 = listOf<View>(
                binding.titleText,
                binding.countText,
                binding.subtitleText,
                binding.actionText,
                binding.emptyText
            )
            childList2.forEach { child ->
                // 文本宽度为item宽度加两侧间距
                val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
                // Text views match an icon plus one part on each side, e.g. 180 + 2*18 = 216, so
                // they line up under the icons.
                layoutParams.width = 2 * dimensPixelSize + itemDefWidth
                child.layoutParams = layoutParams
            }
        }

        // The new layout params were set on the children; requesting layout on the scroll view
        // makes the new sizes take effect.
        binding.scrollView.requestLayout()
    }
}
