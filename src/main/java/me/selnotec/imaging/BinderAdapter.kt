package me.selnotec.imaging

import androidx.viewpager2.widget.ViewPager2

/**
 * Hears the text panel's pager: each selected page goes to the panel's panelChanged.
 */
class BinderAdapter(val helper: Gallery2TextEditHelper) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        helper.viewModel().panelChanged.value = position
    }
}
