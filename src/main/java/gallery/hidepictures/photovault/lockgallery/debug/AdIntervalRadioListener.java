/*
 * Maps the checked radio button id of a debug radio group to a string stored in the shared static
 * App.defaultDelay, overwriting the earlier value on every check change.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.RadioGroup;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.R;

/**
 * Writes a port string to App.defaultDelay. radio1 gives "1000", radio3 "2000", radio4 to
 * radio9 their digit times 1000, and radio2 "10000". Values are strings, not ints.
 */
public final class AdIntervalRadioListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each id is tested in turn and the first match returns at once; radio2 is tested last
        // even though its value, "10000", is the largest.
        if (checkedId == R.id.radio1) {
            App.defaultDelay = "1000";
            return;
        }

        if (checkedId == R.id.radio3) {
            App.defaultDelay = "2000";
            return;
        }
        if (checkedId == R.id.radio4) {
            App.defaultDelay = "4000";
            return;
        }
        if (checkedId == R.id.radio5) {
            App.defaultDelay = "5000";
            return;
        }
        if (checkedId == R.id.radio6) {
            App.defaultDelay = "6000";
            return;
        }
        if (checkedId == R.id.radio7) {
            App.defaultDelay = "7000";
            return;
        }
        if (checkedId == R.id.radio8) {
            App.defaultDelay = "8000";
            return;
        }
        if (checkedId == R.id.radio9) {
            App.defaultDelay = "9000";
            return;
        }
        if (checkedId == R.id.radio2) {
            App.defaultDelay = "10000";
        } else {
            // Any id not matched above, including -1 when the group's check is cleared, falls back
            // to "8000", the same value radio8 gives.
            App.defaultDelay = "8000";
        }
    }
}
