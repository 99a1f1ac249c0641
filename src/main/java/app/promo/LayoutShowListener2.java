/*
 * OnShowListener that keeps a LinearLayout. When the dialog appears, it passes that layout and the
 * shown DialogInterface to PromoDialog.onLayoutShowInit.
 */
package app.promo;

import android.content.DialogInterface;
import android.widget.LinearLayout;

public final class LayoutShowListener2 implements DialogInterface.OnShowListener {

    public final LinearLayout layout;

    public LayoutShowListener2(LinearLayout l) {
        this.layout = l;
    }

    public static void applyShow3(Object remote, Object setter) {
        // The hand-off happens only when CodecUtils.guardValue() is zero or below. Otherwise
        // showing the dialog triggers nothing here.
        if (CodecUtils.guardValue() <= 0)
            PromoDialog.onLayoutShowInit((LinearLayout) remote, (DialogInterface) setter);
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        applyShow3(ViewCalls.getLayoutFromHolder(this), dialogInterface);
    }
}
