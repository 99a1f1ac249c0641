package gallery.hidepictures.photovault.lockgallery.media.utils;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Each callback forwards its arguments to the indicator's navigator and does nothing while the
 * navigator is null.
 */
public final class ViewPagerIndicatorListener extends ViewPager2.g_2 {

    public final MagicIndicator indicator;

    public ViewPagerIndicatorListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void a(int i) {
        jg.a_2 navigator = this.indicator.a;
        if (navigator != null) {
            navigator.d(i);
        }
    }

    @Override
    public final void b(float f, int i, int i2) {
        jg.a_2 navigator = this.indicator.a;
        if (navigator != null) {
            navigator.b(f, i, i2);
        }
    }

    @Override
    public final void c(int i) {
        jg.a_2 navigator = this.indicator.a;
        if (navigator != null) {
            navigator.e(i);
        }
    }
}
