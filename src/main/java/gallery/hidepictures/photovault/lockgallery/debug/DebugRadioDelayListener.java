/*
 * Maps the checked button of a radio group to the static App.defaultDelay string. Later readers in
 * the same process see the new value, and this listener writes no preference.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.RadioGroup;

import gallery.hidepictures.photovault.lockgallery.App;

public final class DebugRadioDelayListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each branch compares the id against one fixed view id and sets the matching delay
        // string, from "1000" up to "10000".
        if (i == 2131362095) {
            App.defaultDelay = "1000";
        } else if (i == 2131362097) {
            App.defaultDelay = "2000";
        } else if (i == 2131362098) {
            App.defaultDelay = "4000";
        } else if (i == 2131362099) {
            App.defaultDelay = "5000";
        } else if (i == 2131362100) {
            App.defaultDelay = "6000";
        } else if (i == 2131362101) {
            App.defaultDelay = "7000";
        } else if (i == 2131362102) {
            App.defaultDelay = "8000";
        } else if (i == 2131362103) {
            App.defaultDelay = "9000";
        } else if (i == 2131362096) {
            App.defaultDelay = "10000";
        } else {
            App.defaultDelay = "8000";
        }
    }
}
