/*
 * Restyles a tab's custom title when its selection changes: the selected tab gets a bold font and
 * the onSurfaceVariant color, and an unselected one gets a semibold font and the onSurfaceInverse
 * color. Both cases resize the title to fit its text, and reselecting a tab does nothing.
 */
package com.bramerel.edit.collage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import utils.DensityUtils
import fonts.FontLoader
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.R
import np.NPFog

/**
 * Handles tab selection changes for filter tabs
 */
class TabSelectedListener(
    private val activity: CollageActivity
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabCustomView = tab.customView
        if (tabCustomView != null) {
            (tabCustomView.findViewById<View>(NPFog.d(2124665038)) as TextView).apply {
                typeface = FontLoader.load(R.font.gilroy_bold, context)
                setTextColor(ContextCompat.getColor(context, R.color.md_theme_onSurfaceVariant))

                val params = layoutParams as ViewGroup.LayoutParams
                // Measured after the typeface is set, so the width matches the bold glyphs;
                // tabTitles must have an entry for every tab position. With a 60 px title and 2 dp
                // equal to 6 px at density 3, the width becomes 66.
                val textWidth = paint.measureText(activity.tabTitles[tab.position]).toInt()
                params.width = DensityUtils.dp2px(activity, 2.0f).toInt() + textWidth
                layoutParams = params
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Null tabs and tabs without a custom view are ignored.
        if (tab != null) {
            val tabCustomView = tab.customView
            if (tabCustomView != null) {
                (tabCustomView.findViewById<View>(NPFog.d(2124665038)) as TextView).apply {
                    typeface = FontLoader.load(R.font.gilroy_semibold, context)
                    setTextColor(ContextCompat.getColor(context, R.color.md_theme_onSurfaceInverse))

                    val params = layoutParams as ViewGroup.LayoutParams
                    val textWidth = paint.measureText(activity.tabTitles[tab.position]).toInt()
                    params.width = DensityUtils.dp2px(activity, 2.0f).toInt() + textWidth
                    layoutParams = params
                }
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
