/*
 * Checked-change listener whose behaviour is picked by the int given at construction: type 0
 * changes nothing, and any other type sets App.defaultDelay to "1000" when the button becomes
 * checked.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.debug.DebugActivity;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int type;

    public CheckedChangeHandler(int i) {
        type = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0:
                int i = CleanSelectActivity.DEFAULT_TYPE;
                return;
            default:
                int index = DebugActivity.DEFAULT_INDEX;
                // Unchecking leaves App.defaultDelay as it is; the earlier value is not restored.
                if (isChecked) {
                    App.defaultDelay = "1000";
                    return;
                }
                return;
        }
    }
}
