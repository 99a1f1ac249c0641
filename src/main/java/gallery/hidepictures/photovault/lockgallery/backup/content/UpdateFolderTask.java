/*
 * Saves a folder record built from a snapshot, then reports back on the main thread. The record
 * takes the snapshot's folder id, the current time as its modified time and the snapshot's path as
 * its name.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;


import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import app.gallery.model.PrivateFolder;
import gallery.hidepictures.photovault.lockgallery.App;

public final class UpdateFolderTask implements Runnable {
    public final LockSnapshot lockedItem;

    public final LockController.LockResultHandler listener;

    public UpdateFolderTask(LockSnapshot lockedItem, LockController.LockResultHandler listener) {
        this.lockedItem = lockedItem;
        this.listener = listener;
    }

    @Override
    public final void run() {
        PrivateFolder privateFolder = new PrivateFolder();
        LockSnapshot lockedItem = this.lockedItem;
        privateFolder.setId(lockedItem.folderId);
        privateFolder.setModified(System.currentTimeMillis());
        privateFolder.setName(lockedItem.path);
        // The returned id is written into the snapshot only when the add succeeds. On failure the
        // old id stays, and the listener still gets the snapshot.
        if (FolderMediaHelper.addFolder(privateFolder)) {
            lockedItem.folderId = privateFolder.getId();
        }
        // The snapshot is updated before posting, so the listener sees the new id.
        App.AppUtils.getInstance().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                UpdateFolderTask.this.listener.onResult(UpdateFolderTask.this.lockedItem);
            }
        });
    }
}
