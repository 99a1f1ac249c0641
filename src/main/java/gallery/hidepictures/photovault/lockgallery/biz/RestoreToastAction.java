/*
 * Handles a click on the restore toast: when showToast is true it reports an event, opens
 * MediaListActivity on the restored item's target folder, and finishes the current screen if that
 * screen is itself a MediaListActivity. When showToast is false it does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import android.app.Activity;

import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity;

import app.callbacks.SwitchingCallback;
import kotlin.Unit;

public final class RestoreToastAction implements of.Callback {
    public final boolean showToast;
    public final Activity activity;
    public final RestoreToastEvent trashItem;

    public RestoreToastAction(boolean showToast, Activity activity, RestoreToastEvent trashItem) {
        this.showToast = showToast;
        this.activity = activity;
        this.trashItem = trashItem;
    }

    @Override
    public final Object invoke() {
        if (showToast) {
            SwitchingCallback.reportError("trash", "action", "trash_restore_toast_click");
            int companionMarker = MediaListActivity.companionMarker;
            // The new list screen is started before the current one is finished, so the user lands
            // in the target folder rather than on the previous screen.
            MediaListActivity.Companion.start(activity, trashItem.getTargetFolder(), 0, null);
            if (activity instanceof MediaListActivity) {
                ((MediaListActivity) activity).finish();
            }
        }
        return Unit.INSTANCE;
    }
}
