/*
 * Builds the image picker's two-tab navigator. Each title view is inflated, filled with the
 * activity's tab title and an icon chosen by index, and given click and page-change listeners that
 * call back into the activity. The "new" tag decision is computed for each view and also handed to
 * TabSelectListener.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import helpers.getConfig
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig
import gallery.hidepictures.photovault.lockgallery.R
import app.holder.AppHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import storage.FileWriter
import utils.DensityUtils
import resources.Strings

/**
 * CommonNavigatorAdapter for the two-tab strip of the image picker.
 */
class ImgSelectTabAdapter(val activity: ImgSelectActivity) : CommonNavigatorAdapter() {

    /**
     * Fixed at two, so activity.tabTitles must hold at least indices 0 and 1.
     */
    override fun getCount(): Int = 2

    override fun getIndicator(context: Context): LinePagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at lineWidth (20 dp) instead of the title's width, and each
        // dp size is converted to pixels, then to Float.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.setColors(Strings.getColor(R.color.blue))
        indicator.lineHeight = DensityUtils.dpToPx(5.0f).toFloat()
        indicator.yOffset = DensityUtils.dpToPx(7f).toFloat()
        indicator.lineWidth = DensityUtils.dpToPx(20f).toFloat()
        indicator.roundRadius = DensityUtils.dpToPx(12.0f).toFloat()
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): CommonPagerTitleView {
        val pagerTitleView = CommonPagerTitleView(context)
        val root = LayoutInflater.from(context).inflate(2131558977, null)

        val tvTitle: TextView = root.findViewById<TextView>(2131364425)!!
        tvTitle.text = activity.tabTitles[index]
        tvTitle.isSelected = true

        val ivIcon: ImageView = root.findViewById<ImageView>(2131364423)!!
        // Index 0 gets the recent icon and index 1 the collage icon.
        ivIcon.setImageResource(if (index == 0) R.drawable.center_nav_icon_recent else R.drawable.center_nav_icon_collage)
        ivIcon.isSelected = true

        // Whether the "new" tag of the second tab is shown
        val shouldShowNewTag = FileWriter.getBoolean(
            "editor_collage_new_tag_need_show",
            AppHolder.app.getConfig().getFirstInstallCode() < 191
        ) && AdConfig(context).isNewFeature()

        val tvNew: View = root.findViewById<View>(2131363979)!!
        // Visible only on index 1, when the stored flag is true and the ad config reports a new
        // feature. The flag defaults to true for first install codes below 191, and INVISIBLE
        // reserves the tag's space.
        tvNew.visibility = if (index == 1 && shouldShowNewTag) View.VISIBLE else View.INVISIBLE

        root.setOnClickListener(TabClickListener(index, activity))
        pagerTitleView.setContentView(root)
        pagerTitleView.setOnPagerTitleChangeListener(TabSelectListener(root, shouldShowNewTag, activity))
        return pagerTitleView
    }
}
