/*
 * Keeps the photo editor's crop mode in step with the ViewPager2 page: crop mode is on only while
 * page 0 is shown.
 */
package com.bramerel.edit.neweditor;

import androidx.viewpager2.widget.ViewPager2;

public final class CropPageCallback extends ViewPager2.OnPageChangeCallback {
    public final CropRVNewHelper helper;

    public CropPageCallback(CropRVNewHelper cropRVNewHelper) {
        this.helper = cropRVNewHelper;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        c(i);
    }

    /**
     * Public, so callers can apply the same rule for the current page without waiting for a page
     * change. Page 0 gives true; 1 or any other index gives false.
     */
    public final void c(int i) {
        this.helper.photoEditor.setCropMode(i == 0);
    }
}
