/*
 * Completion callback for the private file list, with kind choosing the action. Kind 0 removes the
 * fragment's current media parcels from the lock snapshot's media list, stops the refresh spinner,
 * shows the item-recycled toast, leaves select mode and refreshes the list. It then posts a
 * reloading recycle-bin event 100 ms later. Any other kind writes a log line prefixed with the
 * fragment's log tag and posts a plain recycle-bin event.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPrivateListFileBinding;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel;
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils;

import java.util.ArrayList;

import events.RecycleBinChangedEvent;
import functions.Action0;
import logging.Logger2;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;

public final class PrivateListFileAction implements Action0 {

    public final int kind;
    public final PrivateListFileFragment fragment;

    public PrivateListFileAction(PrivateListFileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PrivateListFileFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                LockSnapshot lockedItem = fragment.getLockSnapshot();
                if (lockedItem != null) {
                    ArrayList<MediumParcel> subItems = lockedItem.mediaItems;
                    if (subItems != null) {
                        // toSet lets removeAll check membership against a set, and any item equal
                        // to one of the fragment's media parcels is dropped. A null snapshot or a
                        // null list skips this step.
                        subItems.removeAll(kotlin.collections.CollectionsKt.toSet(fragment.getMediaParcels()));
                    }
                }
                ((FragmentPrivateListFileBinding)fragment.requireViewBinding()).swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showToast(fragment.getContext(), fragment.getString(R.string.item_recycled_text ), true, false, false);
                ContentFragment mainFragment = fragment.contentFragment;
                if (mainFragment != null) {
                    // exitSelectMode runs only when the fragment's contentFragment field is not
                    // null.
                    mainFragment.exitSelectMode();
                }
                // notifyData resubmits the folder's media (as UnlockProgressCallback does).
                fragment.notifyData();
                FragmentPrivateListFileBinding binding = (FragmentPrivateListFileBinding)fragment.requireViewBinding();
                // DelayedAction(0) posts RecycleBinChangedEvent with reload set, 100 ms after this
                // point, through the refresh layout's postDelayed.
                binding.swipeRefreshLayout.postDelayed(new DelayedAction(0), 100L);
                return Unit.INSTANCE;
            default:
                App app = App.instance;
                Logger2.log(App.AppUtils.getAppContext(), fragment.getLogTag() + "-->删除空文件夹成功");
                EventBus.getDefault().post(new RecycleBinChangedEvent());
                return Unit.INSTANCE;
        }
    }
}
