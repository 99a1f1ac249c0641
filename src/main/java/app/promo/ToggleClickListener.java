/*
 * Click listener that bundles a boolean[] flag array, SharedPreferences, a Switch, a LinearLayout,
 * a Dialog and an Activity. On each click it forwards them with the clicked view to
 * PromoDialog.onToggleOptions.
 */
package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

public final class ToggleClickListener implements View.OnClickListener {

    /**
     * Stored as passed, so it is the same array the caller holds and changes through it are
     * visible to every holder.
     */
    public final boolean[] flags;
    public final SharedPreferences preferences;
    public final Switch toggle;
    public final LinearLayout layout;
    public final Dialog dialog;
    public final Activity activity;

    public ToggleClickListener(boolean[] flags, SharedPreferences prefs,
                               Switch s, LinearLayout p, Dialog d, Activity a) {
        this.flags = flags;
        this.preferences = prefs;
        this.toggle = s;
        this.layout = p;
        this.dialog = d;
        this.activity = a;
    }

    /**
     * Casts each Object to the type onToggleOptions expects, so the order of arguments in onClick
     * decides which field lands where. It forwards only when ViewWrapper.getXorKey() is negative;
     * otherwise the click does nothing.
     */
    public static void applyClickWithActivity(Object flags, Object pref, Object toggle,
                                              Object layout, Object dialog, Object activity,
                                              Object viewWrapper) {
        if (ViewWrapper.getXorKey() < 0)
            PromoDialog.onToggleOptions((boolean[]) flags, (SharedPreferences) pref,
                    (Switch) toggle, (LinearLayout) layout, (Dialog) dialog, (Activity) activity,
                    (View) viewWrapper);
    }

    @Override
    public final void onClick(View view) {
        applyClickWithActivity(UiHelper.getFlagsField2(this), UiHelper.getPreferencesField2(this),
                ViewWrapper.getSwitchField(this), ViewWrapper.getLayoutField4(this),
                UiHelper.getDialogField2(this), ViewWrapper.getHolderActivity(this), view);
    }
}
