/*
 * Bridges a ViewPager2 to a MagicIndicator. Each of the three page-change callbacks passes its
 * arguments through unchanged to the IPagerNavigator held in the indicator's field a.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/** Forwards ViewPager2 page events to the MagicIndicator's navigator. */
public final class MagicIndicatorPageListener extends ViewPager2.OnPageChangeCallback {

    public final MagicIndicator indicator;

    public MagicIndicatorPageListener(MagicIndicator magicIndicator) {
        this.indicator = magicIndicator;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // The field is read again on every event rather than captured in the constructor. A
        // navigator set after registration is therefore picked up, and events that arrive while it
        // is null are dropped.
        IPagerNavigator navigator = this.indicator.a;
        if (navigator != null) {
            navigator.onPageScrollStateChanged(i);
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        IPagerNavigator navigator = this.indicator.a;
        if (navigator != null) {
            navigator.onPageScrolled(i, f, i2);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        IPagerNavigator navigator = this.indicator.a;
        if (navigator != null) {
            navigator.onPageSelected(i);
        }
    }
}
