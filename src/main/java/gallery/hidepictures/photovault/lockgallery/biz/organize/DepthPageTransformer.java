/*
 * Gives ViewPager swipes a depth effect. The page leaving to the left stays unchanged. The page
 * coming from the right fades in and grows from 75% scale, and its translation cancels the scroll
 * offset so it appears to rise in place.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class DepthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View viewArg, float position) {
        int width = viewArg.getWidth();
        // Pages more than one page width away on either side are made fully transparent.
        if (position < -1.0f) {
            viewArg.setAlpha(0.0f);
        } else if (position <= 0.0f) {
            viewArg.setAlpha(1.0f);
            viewArg.setTranslationX(0.0f);
            viewArg.setScaleX(1.0f);
            viewArg.setScaleY(1.0f);
        } else if (position <= 1.0f) {
            viewArg.setAlpha(1 - position);
            viewArg.setTranslationX(width * (-position));
            // Scale runs linearly from 0.75 at position 1 to 1.0 at position 0. At position 0.5
            // the scale is 0.5*0.25+0.75 = 0.875, alpha is 0.5 and translationX is minus half the
            // width.
            float abs = (1 - Math.abs(position)) * 0.25f + 0.75f;
            viewArg.setScaleX(abs);
            viewArg.setScaleY(abs);
        } else {
            viewArg.setAlpha(0.0f);
        }
    }
}
