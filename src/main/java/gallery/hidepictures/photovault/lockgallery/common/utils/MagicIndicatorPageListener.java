package gallery.hidepictures.photovault.lockgallery.common.utils;

import androidx.viewpager2.widget.ViewPager2;

import indicator.PagerNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** Forwards ViewPager2 page events to the MagicIndicator's navigator. */
public final class MagicIndicatorPageListener extends ViewPager2.g_2 {

    public final MagicIndicator indicator;

    public MagicIndicatorPageListener(MagicIndicator magicIndicator) {
        this.indicator = magicIndicator;
    }

    @Override
    public final void a(int i) {
        PagerNavigator navigator = this.indicator.a;
        if (navigator != null) {
            navigator.onPageScrollStateChanged(i);
        }
    }

    @Override
    public final void b(float f, int i, int i2) {
        PagerNavigator navigator = this.indicator.a;
        if (navigator != null) {
            navigator.onPageScrolled(f, i, i2);
        }
    }

    @Override
    public final void c(int i) {
        PagerNavigator navigator = this.indicator.a;
        if (navigator != null) {
            navigator.onPageSelected(i);
        }
    }
}
