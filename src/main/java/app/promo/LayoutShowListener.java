/*
 * OnShowListener that keeps a LinearLayout. When the dialog appears, it passes that layout and the
 * shown DialogInterface to PromoDialog.onLayoutShowFinal.
 */
package app.promo;

import android.content.DialogInterface;
import android.widget.LinearLayout;

public final class LayoutShowListener implements DialogInterface.OnShowListener {

    public final LinearLayout layout;

    public LayoutShowListener(LinearLayout l) {
        this.layout = l;
    }

    public static void applyShowLayout(Object remote, Object d) {
        // The hand-off happens only when UiHelper.getGuardValue() is negative. Otherwise showing
        // the dialog triggers nothing here.
        if (UiHelper.getGuardValue() < 0)
            PromoDialog.onLayoutShowFinal((LinearLayout) remote, (DialogInterface) d);
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        applyShowLayout(ViewCalls.getLayoutHolder2(this), dialogInterface);
    }
}
