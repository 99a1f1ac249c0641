/*
 * Deletes the given private folders by id through the media repository and then, on the main
 * thread, tells the caller to remove the selected items.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.DeleteTask;

public final class FolderCheckTask implements Runnable {
    public final Long[] files;
    public final DeleteTask callback;

    public FolderCheckTask(Long[] longs, DeleteTask deleteTask) {
        files = longs;
        callback = deleteTask;
    }

    @Override
    public final void run() {
        MediaRepository repository = PrivateFolderManager.store;

        Long[] ids = files;

        // Throws NullPointerException if the shared store is unset, before any deletion is tried.
        repository.getClass();

        // The first argument is passed as true; the resulting failed flag is not read afterwards.
        boolean failed = !MediaRepository.deleteFolders(true, ids);

        App instance = App.instance;

        // The callback runs whether or not deleteFolders reported success.
        App.AppUtils.getInstance().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                callback.deleteSelectedItems();
            }
        });
    }
}
