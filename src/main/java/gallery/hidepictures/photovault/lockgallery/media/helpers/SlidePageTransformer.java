/*
 * Restores full opacity and zero offset, leaving ViewPager's default slide; pages right of
 * position 1 keep any earlier offset.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class SlidePageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View view, float position) { view.setAlpha(1.0f); if (position <= 1.0f) view.setTranslationX(0.0f); }
}
