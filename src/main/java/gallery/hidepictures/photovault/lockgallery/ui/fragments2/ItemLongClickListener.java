/*
 * Handles a long press on a private folder row. It refuses the press in Move mode, add-to mode,
 * while the loading view shows, or while TaskState.status is 1 or 2, showing a toast for the last
 * two cases. Otherwise it sets a flag on the fragment that a delayed runnable handles 600 ms
 * later. It then starts drag selection from this row, and enters selection mode with the row's
 * folder id when selection was not already on.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils;
import app.util5.DrawableUtils;
import state.TaskState;

import java.util.List;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final PrivateListFragment.PrivateFolderAdapter adapter;
    public final int position;

    public ItemLongClickListener(PrivateListFragment.PrivateFolderAdapter privateFolderAdapter, int i) {
        this.adapter = privateFolderAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        Long folderId;
        PrivateListFragment.PrivateFolderAdapter privateFolderAdapter = this.adapter;
        PrivateListFragment privateListFragment = privateFolderAdapter.fragment;
        String str = privateListFragment.actionType;
        // i is set to 1 only when actionType equals "Move". A null actionType counts as not Move.
        int i = 0;
        if (str != null) {
            boolean pendingReset = PrivateFolderActivity.pendingReset;
            if (str.equals("Move")) {
                i = 1;
            }
        }
        // Returns false so the long press is not consumed, and nothing is selected.
        if (i != 0 || privateListFragment.isAddTo) {
            return false;
        }
        if (privateListFragment.loadingView.isShowing()) {
            ToastUtils.showToastWithFlag(privateListFragment.getContext(), 2131886850, false);
            return false;
        }
        int status = TaskState.status;
        // Other status values let the press go ahead.
        if (status == 1 || status == 2) {
            ToastUtils.showToastWithFlag(privateListFragment.getContext(), 2131886850, false);
            return false;
        }
        privateListFragment.isSwitchingRefresh = true;
        // clearFlagRunnable is posted on uiHandler to run 600 ms after isSwitchingRefresh is set.
        privateListFragment.uiHandler.postDelayed(privateListFragment.clearFlagRunnable, 600);
        // If selection is already on, the press only starts a drag from this position, and
        // enterSelectionMode is not called again.
        if (privateListFragment.isSelecting || privateListFragment.isSelectionMode) {
            privateListFragment.dragSelectListener.startDragSelection(this.position);
            return true;
        }
        privateListFragment.isSelecting = true;
        Object tag = view.getTag();
        // The folder id is null if the row's tag is not a LockSnapshot.
        folderId = tag instanceof LockSnapshot ? Long.valueOf(((LockSnapshot) tag).folderId) : null;
        privateListFragment.dragSelectListener.startDragSelection(this.position);
        privateListFragment.enterSelectionMode(folderId);
        List<LockSnapshot> list = privateListFragment.folders;
        // Only when the list holds exactly one folder is the select-all view's left icon replaced
        // with drawable 2131231240.
        if (list != null && list.size() == 1) {
            TypeFaceTextView typeFaceTextView = privateListFragment.selectAllView;
            if (typeFaceTextView != null) {
                typeFaceTextView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(typeFaceTextView.getContext().getResources(), 2131231240, null), null, null, null);
            }
        }
        return true;
    }
}
