/*
 * Restyles TextView custom tab views as the tab selection changes. The selected tab gets the
 * medium font and color ga_f_2, the others the regular font and ga_f_5. In both cases the view
 * width is reset to the measured title plus 2dp, so the width follows the font in use. titles is
 * indexed by tab position and must have an entry for every tab. The helper only supplies the
 * activity used for the dp conversion.
 */
package com.bramerel.edit.neweditor

import android.view.ViewGroup
import android.widget.TextView
import app.compat.ColorUtils
import com.google.android.material.tabs.TabLayout
import utils.DensityUtils
import fonts.FontLoader
import gallery.hidepictures.photovault.lockgallery.R

class TabStyleListener(
    val helper: CropRVNewHelper,
    val titles: List<String>
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val customView = tab.customView
        if (customView != null && customView is TextView) {
            val textView: TextView = customView as TextView
            val helper2: CropRVNewHelper = helper
            // The typeface is set before the title is measured below, so the width reflects the
            // medium font.
            textView.setTypeface(
                FontLoader.load(R.font.ga_font_inter_medium, textView.getContext())
            )
            textView.setTextColor(ColorUtils.getColor(textView.getContext(), R.color.ga_f_2))
            val layoutParams: Any? = customView.getLayoutParams()
            // The view must already have layout params; a view without them throws here.
            if (layoutParams == null) {
                throw NullPointerException(
                    "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"
                )
            } else {
                val layoutParams2: ViewGroup.LayoutParams = layoutParams as ViewGroup.LayoutParams
                // If 2dp converts to 6px and the title measures 120.7px, the width is 6 + 120 =
                // 126px, since the measurement is truncated.
                layoutParams2.width = DensityUtils.dpToPx(helper2.activity, 2.0f) +
                    textView.getPaint().measureText(titles[tab.position]).toInt()
                customView.setLayoutParams(layoutParams2)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // A null tab is ignored here, while onTabSelected requires a non-null one.
        if (tab != null) {
            val customView = tab.customView
            if (customView != null && customView is TextView) {
                val textView: TextView = customView as TextView
                val helper2: CropRVNewHelper = helper
                textView.setTypeface(
                    FontLoader.load(R.font.ga_font_inter_regular, textView.getContext())
                )
                textView.setTextColor(ColorUtils.getColor(textView.getContext(), R.color.ga_f_5))
                val layoutParams: Any? = customView.getLayoutParams()
                if (layoutParams == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"
                    )
                } else {
                    val layoutParams2: ViewGroup.LayoutParams = layoutParams as ViewGroup.LayoutParams
                    // Measured with the regular font, so an unselected tab narrows to fit its
                    // lighter text.
                    layoutParams2.width = DensityUtils.dpToPx(helper2.activity, 2.0f) +
                        textView.getPaint().measureText(titles[tab.position]).toInt()
                    customView.setLayoutParams(layoutParams2)
                }
            }
        }
    }

    /**
     * Reselecting a tab leaves its style and width unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
