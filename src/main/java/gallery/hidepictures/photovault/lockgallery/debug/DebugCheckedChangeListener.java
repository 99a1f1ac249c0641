/*
 * Serves two switches whose owner depends on the type: type 0 expects a DebugActivity target and
 * sets the debug full-ad AB value to "1", but only when the switch is turned on; other types
 * expect a FeatureDebugFragment and store the checked state under show_list_more_collage.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.deferred.MediaDatabase;

public final class DebugCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    /**
     * Held as Object and cast in each branch, so a target of the wrong class throws
     * ClassCastException on the first change.
     */
    public final Object target;

    public DebugCheckedChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Object target = this.target;
        switch (type) {
            case 0:
                int zero = DebugActivity.ZERO;
                // Turning the switch off writes nothing, so the last AB value stays.
                if (isChecked) {
                    MediaDatabase.getInstance((DebugActivity) target).setDebugFullAdAb("1");
                }
                return;
        }

        MediaDatabase.getInstance(((FeatureDebugFragment) target).requireContext()).getPrefs().edit().putBoolean("show_list_more_collage", isChecked).apply();
    }
}
