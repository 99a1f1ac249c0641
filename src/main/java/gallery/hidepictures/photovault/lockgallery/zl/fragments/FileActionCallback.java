/*
 * Applies the LockSnapshot returned by a folder operation in one of three ways chosen by kind:
 * kind 0 launches PrivateListFileFragmentMoveToNewFolderClosure1x3 with it, kind 1 copies its path
 * into the open folder and the action bar title, and other kinds finish folder creation in a
 * PrivateListFragment. The fragment field must be the type its kind casts to. Launched coroutines
 * run on the fragment's lifecycle scope and are not awaited.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.AnalyticsConstants;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import bus.EventHub;

import app.callbacks.SwitchingCallback;

import app.favorite.FolderRefreshEvent;

import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSummary;

import app.util3.AppHelpers;

import app.holder.AppHolder;

import java.util.List;

import kotlinx.coroutines.BuildersKt;

public final class FileActionCallback implements LockController.LockResultHandler {
    public final int kind;
    public final Fragment fragment;

    public FileActionCallback(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(LockSnapshot lockSnapshot) {
        switch (kind) {
            case 0:
                // A null snapshot or a folderId of -1 launches nothing, so the closure only ever
                // receives a snapshot with a real folder id.
                if (lockSnapshot != null && lockSnapshot.folderId != -1L) {
                    PrivateListFileFragment fileFragment = (PrivateListFileFragment) fragment;
                    launcher.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fileFragment), null, null, new gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListFileFragmentMoveToNewFolderClosure1x3(fileFragment, lockSnapshot), 3);
                }
                return;
            case 1:
                if (lockSnapshot != null) {
                    AnalyticsConstants.recordAction();
                    AppHolder.getApp();
                    AppHelpers.logAnalyticsParam(AppHolder.getApp(), "private_file_more", "action", "pvtfile_more_rename_save");
                    AppHolder.getApp();
                    PrivateListFileFragment fileFragment = (PrivateListFileFragment) fragment;
                    // Only the path of the current snapshot is replaced; with no snapshot, the
                    // steps below still run.
                    LockSnapshot folder = fileFragment.getLockSnapshot();
                    if (folder != null) {
                        folder.path = lockSnapshot.path;
                    }
                    FragmentActivity activity = fileFragment.getActivity();
                    AppCompatActivity actionBarHost = null;
                    // The title is updated only when the host activity is an AppCompatActivity with a
                    // non-null bar.
                    if (activity instanceof AppCompatActivity) {
                        actionBarHost = (AppCompatActivity) activity;
                    }
                    if (actionBarHost != null) {
                        ActionBar actionBarController = actionBarHost.getSupportActionBar();
                        if (actionBarController != null) {
                            LockSnapshot currentFolder = fileFragment.getLockSnapshot();
                            // The title is read back from the fragment's snapshot, so after the
                            // copy above it is the new path, or null when there is no snapshot.
                            actionBarController.setTitle(currentFolder != null ? currentFolder.path : null);
                        }
                    }
                    PickerResultViewModel model = fileFragment.getPickerViewModel();
                    Boolean changed = Boolean.TRUE;
                    // Setting TRUE on stateLiveData notifies its observers; the FolderRefreshEvent
                    // then goes to EventHub subscribers.
                    model.stateLiveData.setValue(changed);
                    EventHub.getInstance().post(new FolderRefreshEvent());
                }
                return;
            default:
                PrivateListFragment listFragment = (PrivateListFragment)this.fragment;
                AnalyticsConstants.recordAction();
                // Unlike kinds 0 and 1, this kind reads folderId without a null check, so it needs
                // a non-null snapshot.
                long folderId = lockSnapshot.folderId;
                boolean pending = false;
                // A folderId of -1 only clears the creating-folder flag; no picker is shown and no
                // files are moved.
                if (folderId == -1L) {
                    listFragment.setCreatingFolder(false);
                } else {
                    if (listFragment.isAddingFiles() || listFragment.isMovingToFolder()) {
                        pending = true;
                    }

                    // With nothing pending, the new folder opens the picker with a LockSummary of
                    // it and the current folder count, 0 when getFolders returns null.
                    if (!pending) {
                        if (!listFragment.isMovingToFolder()) {
                            LockSummary summary = new LockSummary(lockSnapshot);
                            List<LockSnapshot> folders = listFragment.getFolders();
                            PrivateFolderActivity.showPickerFragment(listFragment, summary, true, folders != null ? folders.size() : 0);
                        }
                    } else {
                        // When both flags are set, the selection is moved before selected files
                        // are added, and the creating-folder flag is cleared after both.
                        if (listFragment.isMovingToFolder()) {
                            listFragment.moveSelectionTo(lockSnapshot);
                        }

                        if (listFragment.isAddingFiles()) {
                            listFragment.addSelectedFiles();
                        }

                        listFragment.setCreatingFolder(false);
                    }
                }

                // Runs on every path of this kind, including folderId -1.
                SwitchingCallback.reportError("private_home", "action", "private_add_save");
                return;
            }
        }
    }
