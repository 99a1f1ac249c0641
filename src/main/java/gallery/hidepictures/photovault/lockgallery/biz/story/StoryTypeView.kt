/*
 * Builds a two-tab header for a ViewPager2. bindViewPager makes a CommonNavigator whose adapter
 * creates one custom title view per entry in titles, plus a fixed-size line indicator. It attaches
 * the navigator to the bound layout's indicator and registers a page-change callback, so pager
 * movement drives the indicator. Tapping a tab jumps the pager to that index. The selection
 * callbacks swap the tab's rounded background between two colours.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutStoryTypeBinding
import gallery.hidepictures.photovault.lockgallery.common.utils.MagicIndicatorPageListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import np.NPFog
import util.Res
import util.dp

class StoryTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Inflates into this FrameLayout with attachToParent true. The lazy makes that happen once, on
     * first read, which within this class is bindViewPager.
     */
    val viewBindingLazy = lazy {
        LayoutStoryTypeBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private fun getViewBinding(): LayoutStoryTypeBinding {
        return viewBindingLazy.value
    }

    /**
     * These entries set both the tab count and the labels. The icon choice below only tells index
     * 0 apart from every other index, so a third title would get the location icon.
     */
    private val titles = listOf(
        Res.string(2131886488),
        Res.string(2131886578)
    )

    fun bindViewPager(viewPager: ViewPager2) {
        val indicator = getViewBinding().tabIndicator
        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context).apply {
                    // MODE_EXACTLY makes the line use the fixed lineWidth set below rather than
                    // the title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(Res.color(R.color.c_00A1FF))
                    // 线条高度
                    lineHeight = 5f.dp.toFloat()
                    // 距离底部
                    yOffset = 7f.dp.toFloat()
                    // 当前宽度
                    lineWidth = 20f.dp.toFloat()
                    // 圆角
                    roundRadius = 12f.dp.toFloat()
                }
                return linePagerIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val commonPagerTitleView = CommonPagerTitleView(context)
                // Inflated with no parent; CommonPagerTitleView takes it in through setContentView
                // below.
                val view =
                    LayoutInflater.from(context).inflate(NPFog.d(2124732831), null)
                view.findViewById<TextView>(NPFog.d(2124665038))!!.apply {
                    text = titles[index]
                    // Selected is set once on every tab, and the listener below never changes it,
                    // so only the background marks the current tab.
                    isSelected = true
                }
                // INVISIBLE hides this child but keeps its space in the layout.
                view.findViewById<View>(NPFog.d(2124668720))!!.visibility = View.INVISIBLE
                view.findViewById<ImageView>(NPFog.d(2124665036))!!.apply {
                    this.setImageResource(if(index == 0) R.mipmap.ic_story_this_moment else R.mipmap.ic_story_location)
                    isSelected = true
                }
                // Passing false jumps straight to the page with no animation; the indicator then
                // follows through the callback registered at the end.
                view.setOnClickListener {
                    viewPager.setCurrentItem(index, false)
                }

                commonPagerTitleView.setContentView(view)
                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        // A new rounded drawable is built on each selection change: 20dp corners,
                        // c_00A1FF when selected and c_F4F5F8 in onDeselected.
                        view.background = Res.shape {
                            cornerRadius(20f.dp)
                            solid(Res.color(R.color.c_00A1FF))
                        }.bgDrawable
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {

                        view.background = Res.shape {
                            cornerRadius(20f.dp)
                            solid(Res.color(R.color.c_F4F5F8))
                        }.bgDrawable
                    }

                    // Swipe progress is ignored, so backgrounds change only in onSelected and
                    // onDeselected, never gradually while dragging.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                    }
                })

                return commonPagerTitleView
            }
        }
        indicator.navigator = commonNavigator
        // Each call replaces the navigator but adds one more callback to the pager.
        viewPager.registerOnPageChangeCallback(
            MagicIndicatorPageListener(indicator)
        )
    }
}
