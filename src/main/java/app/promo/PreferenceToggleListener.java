/*
 * Checked-change listener that holds SharedPreferences. On each change it forwards them, the
 * toggled button and the new checked state to PromoDialog.onPreferenceToggle.
 */
package app.promo;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SharedPreferences preferences;

    public PreferenceToggleListener(SharedPreferences p) {
        this.preferences = p;
    }

    /**
     * Forwards only when ViewWrapper.getXorKey() is zero or below. The boolean k carries the
     * button's new checked state.
     */
    public static void applyToggle(Object remote, Object d, boolean k) {
        if (ViewWrapper.getXorKey() <= 0)
            PromoDialog.onPreferenceToggle((SharedPreferences) remote, (CompoundButton) d, k);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        applyToggle(UiHelper.getPreferencesField(this), compoundButton, b);
    }
}
