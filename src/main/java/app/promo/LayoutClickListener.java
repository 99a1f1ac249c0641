/*
 * Click listener that captures a boolean[] flag array, a LinearLayout and a Dialog. On each click
 * it forwards them with the clicked view to PromoDialog.onLayoutClick.
 */
package app.promo;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

public final class LayoutClickListener implements View.OnClickListener {

    /**
     * Stored as passed, so this is the caller's own array and writes through it are seen by every
     * holder of the same reference.
     */
    public final boolean[] flags;
    public final LinearLayout layout;
    public final Dialog dialog;

    public LayoutClickListener(boolean[] f, LinearLayout l, Dialog d) {
        this.flags = f;
        this.layout = l;
        this.dialog = d;
    }

    /**
     * Forwards only when ViewWrapper.getXorKey() is zero or below. Otherwise the click does
     * nothing.
     */
    public static void applyClick(Object remote, Object k, Object setter, Object view) {
        if (ViewWrapper.getXorKey() <= 0)
            PromoDialog.onLayoutClick((boolean[]) remote, (LinearLayout) k, (Dialog) setter, (View) view);
    }

    @Override
    public final void onClick(View view) {
        applyClick(ViewCalls.getFlagsHolder(this), DialogHelper.getLayoutField(this), UiHelper.getDialogHolder(this), view);
    }
}
