/*
 * Passes ViewPager2's scroll-state, scroll and selection callbacks on to the IPagerNavigator held
 * in the indicator's field a. Events arriving while that field is null are dropped.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public final class ViewPagerIndicatorListener extends ViewPager2.OnPageChangeCallback {

    public final MagicIndicator indicator;

    public ViewPagerIndicatorListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // The field is read on every callback, so a navigator attached later starts receiving
        // events straight away.
        IPagerNavigator navigator = this.indicator.a;
        if (navigator != null) {
            navigator.onPageScrollStateChanged(i);
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        // Passes on the position, the offset fraction and the offset in pixels unchanged.
        IPagerNavigator navigator = this.indicator.a;
        if (navigator != null) {
            navigator.onPageScrolled(i, f, i2);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        // Passes on the newly selected page index unchanged.
        IPagerNavigator navigator = this.indicator.a;
        if (navigator != null) {
            navigator.onPageSelected(i);
        }
    }
}
