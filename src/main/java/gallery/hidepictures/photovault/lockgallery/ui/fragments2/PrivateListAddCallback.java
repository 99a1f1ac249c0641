/*
 * Result handler for a lock operation that adds a private folder. It sends the fragment to a
 * follow-up step based on whether a real folder id came back and whether a selection mode is
 * active, then records an analytics event. Every path ends either in reloading the folder list or
 * in opening the picker fragment.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSummary;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import app.player.PlayerBundleHelper;
import app.analytics.AnalyticsConstants;

public final class PrivateListAddCallback implements LockController.LockResultHandler {
    public final PrivateListFragment fragment;

    public PrivateListAddCallback(PrivateListFragment privateListFragment) {
        this.fragment = privateListFragment;
    }

    @Override
    public final void onResult(LockSnapshot item) {
        PrivateListFragment privateListFragment = this.fragment;
        privateListFragment.getClass();
        AnalyticsConstants.touch();
        // A folderId of -1 means no folder was produced, so the else branch only reloads the list,
        // with nothing to pick or open.
        if (item.folderId != -1) {
            if (privateListFragment.getSelectionMode() || privateListFragment.isSelectionMode()) {
                // Both flags may be set; in folder-pick mode the new folder is picked first (onFolderPicked),
                // and a long-press selection (selectionMode) ends after it.
                if (privateListFragment.isSelectionMode()) {
                    privateListFragment.onFolderPicked(item);
                }
                if (privateListFragment.getSelectionMode()) {
                    privateListFragment.exitSelectionMode();
                }
                // The reload comes after the selection state is settled, so the list is rebuilt in
                // its final mode.
                privateListFragment.loadFolders(false);
            } else {
                // With no selection mode active, the picker opens for the new folder instead of a
                // reload. The last argument is the current folder count, or 0 when the list is not
                // loaded yet; for example, 5 loaded folders passes 5.
                PrivateFolderActivity.showPickerFragment(privateListFragment, new LockSummary(item), true, privateListFragment.getFolders() == null ? 0 : privateListFragment.getFolders().size());
            }
        } else {
            privateListFragment.loadFolders(false);
        }
        // Runs on every path, including the -1 case.
        PlayerBundleHelper.logAndSend("private_home", "action", "private_add_save");
    }

}
