package gallery.hidepictures.photovault.lockgallery.backup.content;

import app.gallery.model.PrivateFolder;
import gallery.hidepictures.photovault.lockgallery.App;

/**
 * Saves the folder's id, modification time and path, then hands the item back on the main thread.
 */
public final class UpdateFolderTask implements Runnable {
    public final LockedItem lockedItem;

    public final LockController.FolderOpenListener listener;

    public UpdateFolderTask(LockedItem lockedItem, LockController.FolderOpenListener listener) {
        this.lockedItem = lockedItem;
        this.listener = listener;
    }

    @Override
    public final void run() {
        PrivateFolder privateFolder = new PrivateFolder();
        LockedItem lockedItem = this.lockedItem;
        privateFolder.setId(lockedItem.folderId);
        privateFolder.setModifiedTime(System.currentTimeMillis());
        privateFolder.setPath(lockedItem.path);
        if (FolderMediaHelper.addFolder(privateFolder)) {
            // The item's folderId is updated only when addFolder reports success. Otherwise it
            // keeps its previous value.
            lockedItem.folderId = privateFolder.getId();
        }
        App.AppUtils.getInstance().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                // Always called, whether or not the save succeeded.
                UpdateFolderTask.this.listener.onAccept(UpdateFolderTask.this.lockedItem);
            }
        });
    }
}
