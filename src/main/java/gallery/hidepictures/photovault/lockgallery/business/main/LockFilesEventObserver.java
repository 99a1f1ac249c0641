/*
 * Reacts to a Boolean lock-files signal: a true value marks the activity's lock files as changed
 * and posts false on event_lock_files, while a false value does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import androidx.lifecycle.Observer;

import eventbus.EventBus;

public final class LockFilesEventObserver implements Observer {
    public final MainActivity activity;

    public LockFilesEventObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Unboxing throws a NullPointerException if null is delivered.
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            this.activity.lockFilesChanged = true;
            EventBus.getInstance().with("event_lock_files").post(Boolean.FALSE);
        }
    }
}
