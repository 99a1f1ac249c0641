/*
 * Click listener that bundles a boolean[] flag array, SharedPreferences, a Switch, a LinearLayout
 * and a Dialog. On each click it forwards all five plus the clicked view to
 * PromoDialog.onSwitchToggle.
 */
package app.promo;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

public final class SwitchClickListener implements View.OnClickListener {

    /**
     * Stored as passed, so it is the same array the creator holds and any change through it is
     * shared.
     */
    public final boolean[] flags;
    public final SharedPreferences preferences;
    public final Switch toggle;
    public final LinearLayout layout;
    public final Dialog dialog;

    public SwitchClickListener(boolean[] k, SharedPreferences d, Switch f, LinearLayout m, Dialog l) {
        this.flags = k;
        this.preferences = d;
        this.toggle = f;
        this.layout = m;
        this.dialog = l;
    }

    /**
     * Forwards only when ViewCalls.getGuardValue() is positive. The casts fix which argument lands
     * in which onSwitchToggle parameter, so the call in onClick must keep this order: flags,
     * preferences, switch, layout, dialog, view.
     */
    public static void applyToggleClick(Object remote, Object d, Object l, Object k, Object p, Object c) {
        if (ViewCalls.getGuardValue() > 0)
            PromoDialog.onSwitchToggle((boolean[]) remote, (SharedPreferences) d, (Switch) l, (LinearLayout) k, (Dialog) p, (View) c);
    }

    @Override
    public final void onClick(View view) {
        applyToggleClick(UiHelper.getFlagsArray(this), ViewCalls.getPrefsFromHolder(this), ViewCalls.getSwitchFromHolder(this),
                DialogHelper.getLayoutField2(this), ViewCalls.getHolderDialogC(this), view);
    }
}
