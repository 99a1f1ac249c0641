/*
 * Each time a ViewPager2 page is selected, tells the photo editor's real editor whether that page
 * is the first one.
 */
package com.bramerel.edit.neweditor;

import androidx.viewpager2.widget.ViewPager2;

public final class CropPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final CropRVNewHelper helper;

    public CropPageChangeListener(CropRVNewHelper cropRVNewHelper) {
        this.helper = cropRVNewHelper;
    }

    @Override
    public final void onPageSelected(int i) {
        // Position 0 gives true and every other position gives false, e.g. selecting page 2 sets
        // false.
        this.helper.getPhotoEditor().getRealEditor().setOnFirstPage(i == 0);
    }
}
