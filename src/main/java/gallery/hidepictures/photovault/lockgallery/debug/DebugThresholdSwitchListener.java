/*
 * Handles three debug switches, chosen by mode. Mode 0 sets App.defaultDelay to "7000" when turned
 * on. Mode 1 lowers or restores the story iterator threshold. Other modes save the
 * debug_organize_finish flag.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.App;
import prefs.PreferenceStore;
import toast.ToastUtil;

public final class DebugThresholdSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public DebugThresholdSwitchListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.mode;
        boolean z2 = z;
        switch (i) {
            case 0:
                int i2 = DebugActivity.ZERO;
                if (z2) {
                    App.defaultDelay = "7000";
                    return;
                }
                return;
            case 1:
                if (z2) {
                    PreferenceStore.put(0, "story_debug_story_iterator_threshold");
                    // When on, the threshold becomes 0, and a detect status of 3 (read with a
                    // default of 0) is moved to 5. Any other status value stays as it is.
                    if (PreferenceStore.get(0, "key_picture_detect_status").intValue() == 3) {
                        PreferenceStore.put(5, "key_picture_detect_status");
                    }
                    // The toast says the batch threshold is set and takes effect after a restart.
                    ToastUtil.show("设置主题批次阈值，重启后生效！");
                    return;
                }
                // Turning off restores a threshold of 50 without touching the detect status or
                // showing a toast.
                PreferenceStore.put(50, "story_debug_story_iterator_threshold");
                return;
            default:
                PreferenceStore.put(z2, "debug_organize_finish");
                return;
        }
    }
}
