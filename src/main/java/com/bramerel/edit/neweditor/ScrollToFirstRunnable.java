/*
 * Jumps a ViewPager2 to its first page when run.
 */
package com.bramerel.edit.neweditor;

import androidx.viewpager2.widget.ViewPager2;

public final class ScrollToFirstRunnable implements Runnable {
    public final ViewPager2 pager;

    public ScrollToFirstRunnable(ViewPager2 viewPager2) {
        this.pager = viewPager2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // false skips the smooth-scroll animation, so page 0 is shown at once.
        this.pager.setCurrentItem(0, false);
    }
}
