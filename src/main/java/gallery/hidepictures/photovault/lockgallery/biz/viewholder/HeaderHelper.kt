/*
 * Sizes the main header's row of five icons and its text labels to fit the screen width. Each
 * pixel size is read once, lazily, from the application context. layoutHeader picks one of two
 * layouts: when a tile would be narrower than the 62dp size, the row scrolls with fixed 20dp gaps;
 * otherwise it uses 56dp icons spread evenly, with no scrolling.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.view.ViewGroup.MarginLayoutParams
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainHeaderBinding
import screen.ScreenUtils

object HeaderHelper {

    private val dp18 by lazy {
        App.appContext.resources.getDimensionPixelSize(R.dimen.cm_dp_18)
    }
    private val dp20 by lazy {
        App.appContext.resources.getDimensionPixelSize(R.dimen.cm_dp_20)
    }
    private val dp8 by lazy {
        App.appContext.resources.getDimensionPixelSize(R.dimen.cm_dp_8)
    }

    val dp10 by lazy {
        App.appContext.resources.getDimensionPixelSize(R.dimen.cm_dp_10)
    }
    private val dp56 by lazy {
        App.appContext.resources.getDimensionPixelSize(R.dimen.cm_dp_56)
    }
    private val maxWidth by lazy {
        App.appContext.resources.getDimensionPixelSize(R.dimen.cm_dp_62)
    }
    fun layoutHeader(binding: ZlMainHeaderBinding) {
        val screenWidth = ScreenUtils.screenWidth(App.appContext)
        val w = screenWidth - dp18
        // item width that leaves the fifth item only partly visible
        val wp = (w - dp20 * 4) / 4.75
        val wp_max = maxWidth.toDouble()
        // At density 3 on a 1080px screen, w is 1026 and wp is (1026 − 240) / 4.75 ≈ 165, which is
        // under 186, so the row scrolls with 165px tiles.
        if (wp < wp_max) {
            binding.scrollView.canScroll = true
            binding.scrollView.isHorizontalFadingEdgeEnabled = true
            binding.headerLayout.setPaddingRelative(
                dp8,
                binding.headerLayout.paddingTop,
                dp8,
                binding.headerLayout.paddingBottom
            )
            // Assigning layoutParams back, rather than only editing them, makes the view request a
            // new layout.
            binding.spacer.layoutParams = (binding.spacer.layoutParams as MarginLayoutParams).apply {
                width = wp.toInt()
                marginStart = dp10
                marginEnd = dp10
            }
            listOf(binding.moreIcon, binding.menuIcon, binding.galleryIcon, binding.cameraIcon, binding.addIcon).forEach {
                it.layoutParams = (it.layoutParams as MarginLayoutParams).apply {
                    width = wp.toInt()
                    marginStart = if (it == binding.moreIcon) dp10 else dp20
                }
            }
            listOf(binding.actionText, binding.titleText, binding.countText, binding.subtitleText, binding.emptyText).forEach {
                it.layoutParams = (it.layoutParams as MarginLayoutParams).apply {
                    // Each label is as wide as a tile plus its two 10dp margins.
                    width = wp.toInt() + dp10 + dp10
                }
            }
        } else {
            binding.scrollView.canScroll = false
            // Splits the width left after five 56dp icons into ten half-gaps: at density 3 on a
            // 1440px screen, (1440 − 840) / 10 = 60, giving 60px before the first icon, 120px
            // between icons and 60px left over at the end.
            val width = (screenWidth - dp56 * 5) / 10
            listOf(binding.moreIcon, binding.menuIcon, binding.galleryIcon, binding.cameraIcon, binding.addIcon).forEach {
                it.layoutParams = (it.layoutParams as MarginLayoutParams).apply {
                    this.width = dp56
                    marginStart = if (it == binding.moreIcon) width else width * 2
                }
            }
            listOf(binding.titleText, binding.countText, binding.subtitleText, binding.actionText, binding.emptyText).forEach {
                it.layoutParams = (it.layoutParams as MarginLayoutParams).apply {
                    // Each label spans one icon plus one full gap.
                    this.width = dp56 + width * 2
                }
            }
        }
    }
}
