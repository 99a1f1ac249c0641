/*
 * Fades ViewPager pages in place instead of sliding them.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class FadePageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View view, float position) {
        // Offsetting by -width*position cancels the pager's scroll so pages stay stacked; alpha is
        // 1-|position| inside (-1,1), e.g. 0.25 gives 0.75, and 0 outside.
        view.setTranslationX((float) (-view.getWidth()) * position);
        float alpha = (position <= -1.0f || position >= 1.0f) ? 0.0f : position == 0.0f ? 1.0f : 1.0f - Math.abs(position);
        view.setAlpha(alpha);
    }
}
