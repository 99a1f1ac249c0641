/*
 * Handles a long press on a folder row. On a move screen, or while a drag is in progress, it
 * returns false so the press is not consumed. When the fragment is busy, or the backup state is 1
 * or 2, it only shows a toast. Otherwise it sets a reset-pending flag and posts the fragment's
 * reset runnable 600 ms later. It then either enters selection mode with the pressed row selected,
 * or toggles that row if selection is already active.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.content.res.Resources;
import android.os.Handler;
import android.view.View;

import app.util5.DrawableUtils;

import events.BackupRefreshEvent;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils;

import java.util.List;

/**
 * 列表项长按：非 "Move" 模式且未拖拽时生效；忙碌或 FavoriteState.mode 为 1/2 时只提示，否则进入多选并选中当前项。
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final PrivateListFragment.FolderAdapter holder;

    /**
     * Adapter position of the pressed row, passed to toggleSelection.
     */
    public final int position;

    public ItemLongClickListener(PrivateListFragment.FolderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        PrivateListFragment mPrivateListFragment = this.holder.getFragment();
        String str = mPrivateListFragment.isMoveFragment() ? "Move" : null;
        int inMoveMode = 0;
        if (str != null) {
            // (PrivateFolderActivity.moveEnabled, read here and unused, exists nowhere)
            if (str.equals("Move")) {
                inMoveMode = 1;
            }
        }
        // inMoveMode is 1 only when isMoveFragment() is true, because str is then exactly "Move".
        if (inMoveMode == 0 && !mPrivateListFragment.isDragging()) {
            if (mPrivateListFragment.isBusy()) {
                ToastUtils.showToastRes(mPrivateListFragment.getContext(), 2131886917, false);
                return false;
            }
            // The "FavoriteState.mode" above is the backup state, as the row's click handler reads it.
            int favoriteMode = BackupRefreshEvent.state;
            if (favoriteMode == 1 || favoriteMode == 2) {
                ToastUtils.showToastRes(mPrivateListFragment.getContext(), 2131886917, false);
                return false;
            }
            mPrivateListFragment.setResetPending(true);
            Handler handler = mPrivateListFragment.getUiHandler();
            // The reset runnable is posted before any selection branch runs, so it fires whichever
            // path follows.
            handler.postDelayed(mPrivateListFragment.getResetRunnable(), 600L);
            boolean selecting = mPrivateListFragment.getSelectionMode();
            int i_position = position;
            // A new selection starts only when both getSelectionMode() and isSelectionMode() are
            // false; otherwise the row is only toggled at the end.
            if (!selecting && !mPrivateListFragment.isSelectionMode()) {
                if (selecting) {
                    return false;
                }
                mPrivateListFragment.setSelectionModeProperty(true);
                // The row id comes from the view tag when that tag holds a LockSnapshot; otherwise
                // null is passed to startSelection.
                Long valueOf = view.getTag() instanceof LockSnapshot ? Long.valueOf(((LockSnapshot) view.getTag()).folderId) : null;
                mPrivateListFragment.getAdapter().toggleSelection(i_position);
                mPrivateListFragment.startSelection(valueOf);
                List<LockSnapshot> items = mPrivateListFragment.getFolders();
                // With exactly one folder, the pressed row is the whole list, so the select-all
                // view's left drawable is changed right away.
                if (items != null && items.size() == 1) {
                    TypeFaceTextView typeFaceTextView = mPrivateListFragment.getSelectAllView();
                    if (typeFaceTextView != null) {
                        Resources resources = typeFaceTextView.getContext().getResources();
                        typeFaceTextView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(resources, 2131231413, null), null, null, null);
                    }
                }
                return true;
            }
            mPrivateListFragment.getAdapter().toggleSelection(i_position);
            return true;
        }
        return false;
    }
}
