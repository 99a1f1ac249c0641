package com.bramerel.edit.neweditor;

import androidx.viewpager2.widget.ViewPager2;

public final class CropPageChangeListener extends ViewPager2.g_2 {
    public final CropRVNewHelper helper;

    public CropPageChangeListener(CropRVNewHelper cropRVNewHelper) {
        this.helper = cropRVNewHelper;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.g_2
    public final void c(int i) {
        // The editor's first-page flag is true only when the argument is exactly 0.
        this.helper.photoEditor.setOnFirstPage(i == 0);
    }
}
