/*
 * Moves stored media into a folder, then notifies on the main thread. It loads the folder's own
 * record and updates each medium that still exists. The changed media are written back in one
 * batch; it then marks private media changed, signals analytics and calls the listener.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.text.TextUtils;

import app.analytics.AnalyticsConstants;
import app.deferred.MediaDatabase;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import app.media.query.MediaDao;
import listener.TaskCallback;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MoveMediaToFolderTask implements Runnable {
    public final long folderId;
    public final List mediaIds;
    public final TaskCallback listener;

    public MoveMediaToFolderTask(long folderId, List mediaIds, TaskCallback listener) {
        this.folderId = folderId;
        this.mediaIds = mediaIds;
        this.listener = listener;
    }

    @Override
    public final void run() {
        MediaDao mediaDao = MediaDatabase.getMediaDao(App.AppUtils.getAppContext());
        long folderId = this.folderId;
        // May be null; media then still get the new folder id but keep their paths.
        Medium parentFolder = mediaDao.getMediumForKey(folderId);
        ArrayList<Medium> arrayList = new ArrayList<>();
        // Elements are unboxed to long, so a null id throws before any update is written.
        for (long mediaId : (List<Long>) this.mediaIds) {
            Medium privateMedia = MediaDatabase.getMediaDao(App.AppUtils.getAppContext()).getMediumForKey(mediaId);
            // Ids with no stored record are skipped silently.
            if (privateMedia != null) {
                privateMedia.setFolderId(folderId);
                privateMedia.setRecoveryAbnormal(false);
                // For example, a parent path of "/storage/Vault" and the name "a.jpg" give the
                // original path "/storage/Vault/a.jpg".
                if (parentFolder != null && !TextUtils.isEmpty(parentFolder.getParentPath())) {
                    privateMedia.setOriginalPath(new File(parentFolder.getParentPath(), privateMedia.getName()).getAbsolutePath());
                    privateMedia.setParentPath(parentFolder.getParentPath());
                }
                arrayList.add(privateMedia);
            }
        }
        // Runs even when nothing matched, with an empty list; the listener is called in every
        // case.
        MediaDatabase.getMediaDao(App.AppUtils.getAppContext()).updateMedia(arrayList);
        MediaDatabase.getInstance(App.AppUtils.getAppContext()).setPrivateMediasChanged(true);
        AnalyticsConstants.notifyChanged();
        App.AppUtils.getInstance().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                listener.onComplete();
            }
        });
    }
}
