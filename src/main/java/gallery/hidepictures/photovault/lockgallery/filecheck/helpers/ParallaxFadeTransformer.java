/*
 * Page transformer that holds each page in place against the pager's scroll and fades it by its
 * distance from the center.
 */
package gallery.hidepictures.photovault.lockgallery.filecheck.helpers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

public final class ParallaxFadeTransformer implements ViewPager.PageTransformer {
    @Override // androidx.viewpager.widget.ViewPager.PageTransformer
    public final void transformPage(@NotNull View view, float f) {
        // Offsetting by -position times width cancels the pager's own shift, so at -0.5 on a
        // 1000px page this is +500.
        view.setTranslationX((-f) * view.getWidth());
        // Alpha is 1 - |position| inside (-1, 1), so 0.25 gives 0.75, and it is 0 at or beyond
        // either edge.
        view.setAlpha((f <= -1.0f || f >= 1.0f) ? 0.0f : f == 0.0f ? 1.0f : 1.0f - Math.abs(f));
    }
}
