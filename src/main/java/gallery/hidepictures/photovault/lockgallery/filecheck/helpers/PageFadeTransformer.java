/*
 * Page transformer that keeps every page fully opaque and clears the horizontal offset of pages at
 * pager positions up to 1.
 */
package gallery.hidepictures.photovault.lockgallery.filecheck.helpers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

public final class PageFadeTransformer implements ViewPager.PageTransformer {
    @Override // androidx.viewpager.widget.ViewPager.PageTransformer
    public final void transformPage(@NotNull View view, float f) {
        view.setAlpha(1.0f);
        // Pages past position 1 keep whatever translation they already had.
        if (f <= 1.0f) {
            view.setTranslationX(0.0f);
        }
    }
}
