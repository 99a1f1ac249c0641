/*
 * Fades pages in a ViewPager by their offset from the center, so the centered page is opaque and
 * neighbors fade out before they fully leave.
 */
package com.bramerel.edit.collage.collage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.math.MathUtils;

public final class FadePageTransformer implements ViewPager.PageTransformer {
    @Override // androidx.viewpager.widget.ViewPager.PageTransformer
    public final void transformPage(View view, float f) {
        if (f < -1.0f) {
            view.setAlpha(0.0f);
        } else if (f <= 1.0f) {
            // Alpha is 1 - 1.2*|f|, clamped to 0..1. At f=0 it is 1, at f=0.5 it is 0.4, and from
            // |f| of about 0.833 up to 1 it is already 0.
            view.setAlpha(MathUtils.clamp((float) (1 - Math.abs((double) f) * 1.2d), 0.0f, 1.0f));
        } else {
            view.setAlpha(0.0f);
        }
    }
}
