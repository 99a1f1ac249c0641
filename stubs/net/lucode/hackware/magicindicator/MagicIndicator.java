// Stand-in for part of the MagicIndicator tab-strip library (net.lucode.hackware.magicindicator),
// which no registry serves: a small working replacement written from the app's calls.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A tab strip for a pager: it holds one navigator view, and passes the pager's scroll events on
 * to it.
 */
public class MagicIndicator extends FrameLayout {

    /** The navigator shown; null until one is set. */
    public IPagerNavigator a;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (a != null) {
            a.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (a != null) {
            a.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (a != null) {
            a.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return a;
    }

    /**
     * Shows the navigator: the old one is detached and its view removed; the new one, when it is
     * a view, fills this indicator.
     */
    public void setNavigator(IPagerNavigator navigator) {
        if (a == navigator) {
            return;
        }
        if (a != null) {
            a.onDetachFromMagicIndicator();
        }
        a = navigator;
        removeAllViews();
        if (a instanceof View) {
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView((View) a, lp);
            a.onAttachToMagicIndicator();
        }
    }
}
