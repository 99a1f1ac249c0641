/*
 * Loads the media of one private folder on a background thread, wraps each item that has a path
 * into a parcel, clears the loading flag and posts the list to the UI handler.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.os.Handler;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MediaLoadRunnable implements Runnable {
    public final LockSnapshot folder;
    public final AtomicBoolean loading;
    public final Handler handler;

    public MediaLoadRunnable(LockSnapshot lockSnapshot, AtomicBoolean flag, Handler handler1) {
        folder = lockSnapshot;
        loading   = flag;
        handler = handler1;
    }

    @Override
    public final void run() {
        try {
            Object  repository = PrivateFolderManager.store;
            LockSnapshot  snapshot = folder;

            long folderId = snapshot.folderId;
            // Example: folder id 7 produces the key "private_7".
            String s = "private_" + snapshot.folderId;

            repository.getClass();

            List medias = MediaRepository.getFolderMedia(folderId, s);
            ArrayList<MediumParcel> parcels = new ArrayList<>();

            // When the repository returns null, no message is sent and the loading flag stays set.
            if (medias != null) {
                Iterator iterator = medias.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    Medium medium = (Medium) iterator.next();
                    Object path = medium.getPath();
                    // Items with a null path are dropped from the result.
                    if (path != null) {
                        MediumParcel itemParcel = new MediumParcel(medium);
                        parcels.add(itemParcel);
                    }
                } while (true);
                // The flag is cleared before the message is posted, so the handler sees loading
                // already finished.
                loading.set(false);
                handler.obtainMessage(295, parcels).sendToTarget();
            }
        } catch (Exception e) {
            crash.CrashReporter.getInstance().recordException(e);
        }
    }
}
