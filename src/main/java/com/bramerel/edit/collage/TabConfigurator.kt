/*
 * Builds each tab's custom view for a Material TabLayoutMediator. It inflates
 * layout_collage_template, sets the title for that position from activity.tabTitles and sizes the
 * view to the measured text plus padding. Position 1 gets a different text colour, and the view is
 * then installed on the tab.
 */
package com.bramerel.edit.collage

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import gallery.hidepictures.photovault.lockgallery.R
import utils.DensityUtils
import resources.Strings

class TabConfigurator(
    private val activity: CollageActivity
) : TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        CollageActivity.DEFAULT_FLAG

        // 1. 加载自定义标签 View
        val customView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_collage_template, null)
        // The !! throws if the inflated layout has no textTitle view.
        val text = customView.findViewById<TextView>(R.id.textTitle)!!
        text.text = activity.tabTitles[position]
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.context.resources.getDimension( R.dimen.sp_14))
        text.gravity = Gravity.CENTER


        // The text is measured after the 14sp size is set above, so the width matches the drawn
        // text.
        val textWidth = text.paint.measureText(activity.tabTitles[position])
        // Adds 4dp of padding on each side: at density 2, a 100px title gives 8 * 2 + 100 = 116px.
        val totalWidth = (DensityUtils.dpToPx(activity, 4f) * 2 + textWidth).toInt()
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.marginStart = DensityUtils.dpToPx(activity, 20f).toInt()
        params.marginEnd = DensityUtils.dpToPx(activity, 20f).toInt()
        customView.layoutParams = params
        customView.layoutParams.width = totalWidth
        // 3. 设置文字颜色
        if (position == 1) {
            // Colours are fixed here by position, not by which tab is selected.
            text.setTextColor(Strings.getColor(R.color.c_374152))
        } else {
            text.setTextColor(Strings.getColor(R.color.c_B7BFD2))
        }

        // 4. 应用 View 到 Tab
        tab.setCustomView(customView)

        // 设置自定义 View 的尺寸
        val customViewHolder = tab.customView
        // The width and height are applied again to the view the tab holds after setCustomView.
        if (customViewHolder != null) {
            val layoutParams = customViewHolder.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = totalWidth
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            customViewHolder.layoutParams = layoutParams
        }
    }
}
