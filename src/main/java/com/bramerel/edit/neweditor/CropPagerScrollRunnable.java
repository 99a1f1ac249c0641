/*
 * A Runnable that sends the given ViewPager2 back to its first page when run, which lets the jump
 * be posted to run later.
 */
package com.bramerel.edit.neweditor;

import androidx.viewpager2.widget.ViewPager2;

public final class CropPagerScrollRunnable implements Runnable {
    public final ViewPager2 viewPager;

    public CropPagerScrollRunnable(ViewPager2 viewPager2) {
        this.viewPager = viewPager2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Passing false jumps straight to page 0 with no smooth scroll animation.
        this.viewPager.setCurrentItem(0, false);
    }
}
