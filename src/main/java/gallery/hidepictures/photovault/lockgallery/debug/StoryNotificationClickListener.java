/*
 * On every click, calls StoryNotificationManager.pushMessaging with true, whichever view was
 * clicked; the listener holds no state.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.notification.StoryNotificationManager;

public final class StoryNotificationClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoryNotificationManager.pushMessaging(true);
    }
}
