/*
 * Handles three debug switches by action code. Action 0 sets App.defaultDelay to "7000" when
 * turned on. Action 1 switches a story iterator threshold between 0 and 50 and may reset the
 * picture detect status. Any other value stores the state under debug_organize_finish.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import prefs.PreferenceStore;

import gallery.hidepictures.photovault.lockgallery.App;
import app.handler.ToastHelper;
import storage.FileWriter;

public final class DebugStoryThresholdCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;

    public DebugStoryThresholdCheckListener(int i) {
        this.action = i;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.action) {
            case 0: {
                int i = DebugActivity.DEFAULT_INDEX;
                if (isChecked) {
                    App.defaultDelay = "7000";
                }
                break;
            }
            case 1: {
                if (isChecked) {
                    // Checking the switch sets the threshold to 0, and unchecking it restores 50.
                    FileWriter.putInt(0, "story_debug_story_iterator_threshold");
                    // StoryBatchProcessor exists nowhere: the batch state is key_picture_detect_status, as DebugThresholdSwitchListener reads it.
                    int value = PreferenceStore.get(0, "key_picture_detect_status").intValue();
                    // Only a stored status of 3 is changed, and it is rewritten to 5. A missing
                    // value reads as 0 and is left unchanged.
                    if (value == 3) {
                        value = 0;
                        PreferenceStore.put(5, "key_picture_detect_status");
                    }
                    // The toast tells the user that the batch threshold takes effect after a
                    // restart.
                    ToastHelper.show("设置主题批次阈值，重启后生效！");
                } else {
                    // 50 is written on switch-off, whatever value was stored before.
                    int threshold = 50;
                    FileWriter.putInt(threshold, "story_debug_story_iterator_threshold");
                }
                break;
            }
            default: {
                FileWriter.putBoolean(isChecked, "debug_organize_finish");
                break;
            }
        }
    }
}
