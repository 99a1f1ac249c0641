/*
 * Function1 taking a Boolean whose kind picks one of three reactions on PrivateListFragment. Kind
 * 0 stores the flag and mirrors it on the pull-to-refresh spinner. Kind 1 either switches to the
 * move screen or shows a toast. Any other kind passes the flag to loadFolders. All paths return
 * Unit except kind 1 without a context, which returns null.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity;
import app.intent.ToastUtils;

import java.util.HashSet;

public final class PrivateListStateHandler implements Function1 {
    public final int kind;
    public final PrivateListFragment fragment;

    public PrivateListStateHandler(PrivateListFragment privateListFragment, int i) {
        this.kind = i;
        this.fragment = privateListFragment;
    }

    @Override
    public final Object invoke(Object t) {
        long folderId;
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) t).booleanValue();
                PrivateListFragment privateListFragment = this.fragment;
                privateListFragment.getClass();
                // showRecoveryToast and the spinner follow the same value, so true starts both and
                // false stops both.
                privateListFragment.showRecoveryToast = booleanValue;
                SwipeRefreshLayout swipeRefreshLayout = privateListFragment.getSwipeRefresh();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(booleanValue);
                }
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue2 = ((Boolean) t).booleanValue();
                PrivateListFragment privateListFragment2 = this.fragment;
                privateListFragment2.getClass();
                if (booleanValue2) {
                    // For true, the action bar and selection bar are hidden (8 is View.GONE), and
                    // selection mode is cleared before the move fragment opens and setMoveFragment
                    // marks it.
                    privateListFragment2.getActionBar().hide();
                    privateListFragment2.getSelectionBar().setVisibility(8);
                    privateListFragment2.setSelectionModeProperty(false);
                    privateListFragment2.setMoveFragment(true);
                    HashSet hashSet = privateListFragment2.getSelectedIds();
                    // A single selected id is passed as the source folder, while zero or several
                    // selected ids pass -1. For example, {12} passes 12 and {12, 15} passes -1.
                    if (hashSet.size() == 1) {
                        folderId = ((Long) hashSet.iterator().next()).longValue();
                    } else {
                        folderId = -1L;
                    }
                    PrivateFolderActivity.showMoveFragment(privateListFragment2, folderId, false, true);
                } else {
                    // For false, a toast is shown, or null is returned without one when no context
                    // is attached.
                    if (privateListFragment2.getContext() == null) {
                        return null;
                    }
                    ToastUtils.show(privateListFragment2.getContext(), 2131886243, 0, true, false, false);
                }
                return Unit.INSTANCE;
            default:
                boolean booleanValue3 = ((Boolean) t).booleanValue();
                PrivateListFragment privateListFragment3 = this.fragment;
                privateListFragment3.getClass();
                privateListFragment3.loadFolders(booleanValue3);
                return Unit.INSTANCE;
        }
    }

}
