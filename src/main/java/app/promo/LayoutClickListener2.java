/*
 * Click listener that captures a boolean[] flag array, a LinearLayout and a Dialog. On each click
 * it forwards them with the clicked view to PromoDialog.onLayoutClickAlt.
 */
package app.promo;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

public final class LayoutClickListener2 implements View.OnClickListener {

    /**
     * Stored as passed, so this is the caller's own array and writes through it are seen by every
     * holder of the same reference.
     */
    public final boolean[] flags;
    public final LinearLayout layout;
    public final Dialog dialog;

    public LayoutClickListener2(boolean[] f, LinearLayout l, Dialog d) {
        this.flags = f;
        this.layout = l;
        this.dialog = d;
    }

    public static void applyClick2(Object remote, Object k, Object setter, Object view) {
        // Forwards only when CodecUtils.guardValue() is negative. Otherwise the click does
        // nothing.
        if (CodecUtils.guardValue() < 0)
            PromoDialog.onLayoutClickAlt((boolean[]) remote, (LinearLayout) k, (Dialog) setter, (View) view);
    }

    @Override
    public final void onClick(View view) {
        applyClick2(DialogHelper.getFlagsArray(this), ViewWrapper.getLayoutField3(this),
                ViewCalls.getDialogFromHolder(this), view);
    }
}
