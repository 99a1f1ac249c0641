package gallery.hidepictures.photovault.lockgallery.lib.mm.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import events.FinishEvent;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ZLBaseActivity's all-files access base under the name its screens import: the kept
 * BaseStorageAccessActivity, whose onActivityResult re-reads the grant for request 1013 and reports
 * it through onAllFilesAccessResult, here handed on to onStoragePermissionResult. As ZLBaseActivity
 * did, the screen closes on a FinishEvent (the base registers it on the EventBus while it lives).
 */
public abstract class ActivityHelper extends BaseStorageAccessActivity {

    /**
     * Opens this app's all-files access settings for requestCode (1013 is the one the base
     * answers). Unlike BaseStorageAccessActivity.openAllFilesAccessSettings, a missing settings
     * screen is not caught here: the ActivityNotFoundException reaches the caller.
     */
    public void startForResult(Activity activity, int requestCode) throws ActivityNotFoundException {
        Uri uri = Uri.parse("package:" + activity.getApplicationContext().getPackageName());
        activity.startActivityForResult(new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri), requestCode);
    }

    /** Called with the all-files access state read after the settings screen closes. */
    public void onStoragePermissionResult(boolean isGranted) {
    }

    @Override
    public void onAllFilesAccessResult(boolean granted) {
        onStoragePermissionResult(granted);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent event) {
        finish();
    }
}
