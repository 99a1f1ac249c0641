/*
 * Builds a custom TextView for each tab that TabLayoutMediator creates, sized to fit its title.
 */
package com.bramerel.edit.neweditor

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import utils.DensityUtils
import gallery.hidepictures.photovault.lockgallery.R

internal class TabTitleBinder(private val helper: CropRVNewHelper, private val titles: List<String>) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = helper.activity
        val tabView = TextView(activity)
        // position indexes titles directly, so there must be one title per tab.
        tabView.text = titles[position]
        tabView.textSize = 14f

        // Width is the measured text plus 2dp padding per side, e.g. 60px of text at density 2
        // gives 60 + 4 * 2 = 68px.
        val textWidth = tabView.paint.measureText(titles[position])
            .plus(DensityUtils.dpToPx(activity, 2f) * 2)//左右padding 2dp

        tabView.layoutParams = ViewGroup.MarginLayoutParams(-2, -2).apply {
            width = textWidth.toInt()
        }
        tabView.gravity = Gravity.CENTER
        tabView.typeface = fonts.FontLoader.load(R.font.inter_medium, tabView.context)
        tabView.setTextColor(ContextCompat.getColor(tabView.context, R.color.blackAlpha60))

        tab.customView = tabView

        // Once the view is the tab's custom view its params are reused: width stays the measured
        // value, height wraps, and 20dp margins go on each side.
        val widthInDp = textWidth.toInt()
        val customView = tab.customView as TextView
        val layoutParams = customView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = widthInDp
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.leftMargin = DensityUtils.dpToPx(activity, 20f)
        layoutParams.rightMargin = DensityUtils.dpToPx(activity, 20f)
        customView.layoutParams = layoutParams
    }
}
