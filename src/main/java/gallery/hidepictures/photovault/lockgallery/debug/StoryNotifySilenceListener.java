/*
 * Writes a switch's checked state through FileWriter under a key chosen by the action code:
 * "story_notify_silence" for code 0 and "show_clean_junk_new" for any other code.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import storage.FileWriter;

public final class StoryNotifySilenceListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction, so one instance always writes the same key, both on and off.
     */
    public final int action;

    public StoryNotifySilenceListener(int i) {
        this.action = i;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                FileWriter.put(z, "story_notify_silence");
                return;
            default:
                FileWriter.put(z, "show_clean_junk_new");
                return;
        }
    }
}
