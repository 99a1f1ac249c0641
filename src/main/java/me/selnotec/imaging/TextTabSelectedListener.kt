package me.selnotec.imaging

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout

/**
 * Styles the text style tabs on selection, collapses the bottom sheet for
 * every tab but the font tab and logs the selected tab.
 */
class TextTabSelectedListener(
    @JvmField val editor: TextEditHelper
) : TabLayout.OnTabSelectedListener {

    @JvmField
    var firstSelection = true

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Reset on every selection, including reselecting the font tab through another tab.
        editor.fontFragment.initialized = false
        (tab.customView as? TextView)?.let { tv ->
            // keep the custom view colored accordingly
            val typeface = editor.typefaceLazy.value?.getStyle(tv.context)?.typeface
            // A null typeface, from a missing lazy value or controller, falls back to the default.
            tv.typeface = typeface
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.theme_primary))
        }
        val position = tab.position
        // Position 1 is the font tab and keeps the sheet's current state.
        if (position != 1) {
            editor.bottomSheetBehavior?.let {
                it.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        // The first selection of the font tab is the initial one and isn't logged
        if (firstSelection && position == 1) {
            firstSelection = false
        } else if (!firstSelection) {
            when (position) {
                1 -> editor.logEvent("edit_text__text_font")
                2 -> editor.logEvent("edit_text__text_color")
                3 -> editor.logEvent("edit_text__text_stroke")
                4 -> editor.logEvent("edit_text__text_bg")
                5 -> editor.logEvent("edit_text__text_spacing")
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        (tab?.customView as? TextView)?.let(editor::applyTextStyle)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // nothing to do on reselection
    }
}
