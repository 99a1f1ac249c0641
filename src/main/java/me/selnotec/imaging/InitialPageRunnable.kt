package me.selnotec.imaging

import androidx.viewpager2.widget.ViewPager2

/**
 * Posted on the text panel's pager once its adapter is set: opens the first styling page and
 * wires the tabs (Gallery2TextEditHelper.setupPager).
 */
class InitialPageRunnable(
    val pager: ViewPager2,
    val helper: Gallery2TextEditHelper
) : Runnable {

    override fun run() {
        Gallery2TextEditHelper.setupPager(pager, helper)
    }
}
