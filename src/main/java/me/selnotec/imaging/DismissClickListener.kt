package me.selnotec.imaging

import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Hears the text panel's tabs: choosing a tab dismisses the text input so the page can be used,
 * and a tab left gets the unselected text style again.
 */
class DismissClickListener(val helper: Gallery2TextEditHelper) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        helper.hideInputPanel()
        helper.setStickerAlpha(1f)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        (tab.customView as? TextView)?.let { helper.applyFontToTextView(it) }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
