/*
 * Runs one of three fragment actions, chosen by the action code given at construction. Code 0 asks
 * the PrivateListFragment's view model to delete the selected ids from its folders and report to
 * DeleteListCallback. Code 1 opens the first folder whose id is highlighted. Any other code marks
 * a PrivateListFileFragment for refresh and reloads it when it can.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;

import of.Callback;

import java.util.Iterator;
import java.util.List;

/**
 * 按 action 分发：0 删除所选条目，1 打开首个待处理条目，其余重新加载文件列表。
 */
public final class DispatchAction implements Callback {

    public final int action;
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0 : {
                // Codes 0 and 1 must be built with a PrivateListFragment and other codes with a
                // PrivateListFileFragment; a mismatch throws ClassCastException.
                PrivateListFragment mPrivateListFragment = (PrivateListFragment) this.fragment;
                mPrivateListFragment.getViewModel().doDelete(mPrivateListFragment.getSelectedIds(), mPrivateListFragment.getFolders(), new gallery.hidepictures.photovault.lockgallery.ui.fragments2.DeleteListCallback(mPrivateListFragment));
                // This branch returns null, while the others return Unit.INSTANCE.
                return null;
            }
            case 1 : {
                // 打开第一个 id 在 pendingIds 中的条目
                PrivateListFragment mPrivateListFragment = (PrivateListFragment) this.fragment;
                if (mPrivateListFragment.getFolders() != null && !mPrivateListFragment.getFolders().isEmpty()) {
                    Iterator<LockSnapshot> it = mPrivateListFragment.getFolders().iterator();
                    while (it.hasNext()) {
                        LockSnapshot medium = it.next();
                        // Null entries are skipped and the loop stops at the first match. With
                        // highlighted ids {5, 9} and folders ordered 9 then 5, folder 9 is opened.
                        if (medium != null && mPrivateListFragment.getHighlightIds().contains(Long.valueOf(medium.folderId))) {
                            mPrivateListFragment.openItem(medium);
                            return Unit.INSTANCE;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                PrivateListFileFragment addContactFragment = (PrivateListFileFragment) this.fragment;
                // The pending flag is set even when a reload is not possible right now.
                addContactFragment.setPendingRefresh(true);
                if (addContactFragment.canReload()) {
                    addContactFragment.reload();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public DispatchAction(int i, Fragment fragment) {
        this.action = i;
        this.fragment = fragment;
    }
}
