/*
 * Returns the pager to its first page; passing false to setCurrentItem makes the jump immediate,
 * without the smooth-scroll animation.
 */
package com.bramerel.edit.neweditor.blureffect;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerResetRunnable implements java.lang.Runnable {
    public final ViewPager2 viewPager;

    @Override // java.lang.Runnable
    public final void run() {
        this.viewPager.setCurrentItem(0, false);
    }

    public PagerResetRunnable(ViewPager2 viewPager2) {
        this.viewPager = viewPager2;
    }
}
