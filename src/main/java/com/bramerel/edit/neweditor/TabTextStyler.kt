/*
 * Restyles crop tabs as the selection changes: the selected tab gets one font and colour, the
 * unselected tab another, and each is resized to fit its title. Titles come from the list named
 * onTabUnselected, indexed by tab position, so it must hold one entry per tab.
 */
package com.bramerel.edit.neweditor

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat
import fonts.FontLoader
import utils.DensityUtils

class TabTextStyler(
    val cropHelper: CropRVNewHelper,
    val onTabUnselected: List<String>,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabView = tab.customView
        // Only tabs whose custom view is a TextView are styled; any other tab is left unchanged.
        if (tabView != null && tabView is TextView) {
            tabView.typeface = FontLoader.load(2131296256, tabView.context)
            tabView.setTextColor(ContextCompat.getColor(tabView.context, 2131099831))
            val adjust = tabView.layoutParams.apply {
                val curTitle = onTabUnselected[tab.position]
                // Measured after the new typeface is set, so the width fits that font; a title
                // 80.6 px wide at density 3 gives 80 + 6 = 86 px.
                width = tabView.paint.measureText(curTitle).toInt() +
                        DensityUtils.dpToPx(cropHelper.activity, 2f)
            }
            tabView.layoutParams = adjust
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab != null) {
            val tabView = tab.customView
            if (tabView != null && tabView is TextView) {
                tabView.typeface = FontLoader.load(2131296258, tabView.context)
                tabView.setTextColor(ContextCompat.getColor(tabView.context, 2131099885))
                val adjust = tabView.layoutParams.apply {
                    val curTitle = onTabUnselected[tab.position]
                    width = tabView.paint.measureText(curTitle).toInt() +
                            DensityUtils.dpToPx(cropHelper.activity, 2f)
                }
                tabView.layoutParams = adjust
            }
        }
    }

    /**
     * Reselecting keeps the current style.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
