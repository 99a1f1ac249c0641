/*
 * Saves a folder snapshot as a new private folder record in the background, copies back the id the
 * repository assigns, and reports the snapshot to the handler on the main thread.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import app.gallery.model.PrivateFolder;

import gallery.hidepictures.photovault.lockgallery.App;

public final class SaveFolderRunnable implements Runnable {
    public final LockSnapshot folder;
    public final LockController.LockResultHandler callback;

    public SaveFolderRunnable(LockSnapshot lockSnapshot, LockController.LockResultHandler handler) {
        folder  = lockSnapshot;
        callback = handler;
    }

    @Override
    public final void run() {
        Object repository = PrivateFolderManager.store;
        repository.getClass();
        PrivateFolder privateFolder = new PrivateFolder();
        LockSnapshot  snapshot = folder;

        long id = snapshot.folderId;
        privateFolder.setId(id);

        // The modification time is set to the moment of saving, in epoch milliseconds.
        privateFolder.setModified(System.currentTimeMillis());
        privateFolder.setName(snapshot.path);

        boolean added = MediaRepository.addFolder(privateFolder);

        // The shared snapshot itself is updated, so anyone holding it sees the new id.
        if (added) {
            id = privateFolder.getId();
            // When adding fails, the snapshot keeps its old id.
            snapshot.folderId = id;
        }
        App instance = App.instance;
        App.AppUtils.getInstance().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                SaveFolderRunnable outer = SaveFolderRunnable.this;
                LockSnapshot  result = outer.folder;

                // Called whether or not the add succeeded, so the handler cannot tell success from
                // the result alone.
                outer.callback.onResult(result);
            }
        });
    }
}
