/*
 * OnShowListener that keeps a LinearLayout. When the dialog appears, it passes that layout and the
 * shown DialogInterface to PromoDialog.onLayoutShown through applyShow.
 */
package app.promo;

import android.content.DialogInterface;
import android.widget.LinearLayout;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final LinearLayout layout;

    public DialogShowListener(LinearLayout l) {
        this.layout = l;
    }

    /**
     * The hand-off happens only when CodecUtils.guardValue() is negative. Otherwise showing the
     * dialog triggers nothing here.
     */
    public static void applyShow(Object remote, Object d) {
        if (CodecUtils.guardValue() < 0)
            PromoDialog.onLayoutShown((LinearLayout) remote, (DialogInterface) d);
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        applyShow(UiHelper.getLayoutHolder(this), dialogInterface);
    }
}
