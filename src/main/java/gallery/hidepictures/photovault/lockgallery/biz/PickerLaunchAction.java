/*
 * Asks PermissionUtil to start the photo and video permission flow for the activity. It passes
 * along a LockAfterConfirm that holds the callback, the owner, the path and the items for the step
 * that follows.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import java.util.ArrayList;

import permission.PermissionUtil;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

public final class PickerLaunchAction implements kotlin.jvm.functions.Function0 {
    public final BaseSimpleActivity activity;
    public final LockFilesManager owner;
    public final String path;
    public final ArrayList items;
    public final kotlin.jvm.functions.Function1 callback;

    public PickerLaunchAction(kotlin.jvm.functions.Function1 callback, LockFilesManager owner, BaseSimpleActivity activity, String path, ArrayList items) {
        this.activity = activity;
        this.owner = owner;
        this.path = path;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        PermissionUtil.launchPhotoVideo(activity, new LockAfterConfirm(callback, owner, path, items));
        return kotlin.Unit.INSTANCE;
    }
}
