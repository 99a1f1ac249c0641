/*
 * Click handler that asks the GalleryNotifier singleton to show its storage notifications. It
 * holds no state and ignores the clicked view.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.notification.GalleryNotifier;

public final class DebugNotificationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        GalleryNotifier.INSTANCE.showStorageNotifications();
    }
}
