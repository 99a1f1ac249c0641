/*
 * Handles notification access and two other main-screen callbacks, chosen by kind. Kind 1 asks for
 * notification access: from API 33 through the runtime POST_NOTIFICATIONS request, and below that
 * by opening the app's notification settings screen. Both paths then write the
 * need_notification_access flag as true and cancel the task_home_whatsapp_dialog task if it is
 * registered. Kind 0 returns null, and any other kind resets the home state.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import of.Callback;
import gallery.hidepictures.photovault.lockgallery.biz.TaskRegistry;
import gallery.hidepictures.photovault.lockgallery.biz.helper.UnlockedGuideHelper;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding;
import storage.FileWriter;
import app.helpers.StoragePermissionHelper;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MainActivityNotificationAction implements Callback {
    public final int kind;
    public final MainActivity activity;

    public MainActivityNotificationAction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // This starts true and drops to false only when the API 33 path has to request the
        // permission.
        boolean granted = true;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE;
                // The helper is tied to the activity's lifecycle. Its click action is
                // ContentTopClickAction kind 0, which calls showGuide.
                // left out: the unlocked-guide helper with a showGuide action, UnlockedGuideHelper(..., ContentTopClickAction) (README)
                return null;
            }
            case 1: {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    MutableStateFlow notificationState = mainActivity.notificationState;
                    ArrayList<String> permissions = StoragePermissionHelper.pendingPermissions;
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
                    // held; any other result starts the request with request code 4, and the
                    // answer comes back through the activity's onRequestPermissionsResult.
                    if (sdkInt >= 33 && ContextCompat.checkSelfPermission(mainActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                        ActivityCompat.requestPermissions(mainActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 4);
                        granted = false;
                    }
                    // The state flow holds true only if the permission was already granted; after
                    // a fresh request it holds false.
                    notificationState.setValue(Boolean.valueOf(granted));
                } else {
                    int requestCode = MainActivity.REQUEST_CODE;
                    ArrayList<String> permissions = StoragePermissionHelper.pendingPermissions;
                    // Older systems: open the app's notification settings screen instead
                    try {
                        Intent intent = new Intent();
                        // API 26 and later pass the package under the standard extra key, while
                        // older versions use the app_package and app_uid extras instead.
                        if (sdkInt >= 26) {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName());
                        } else {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", mainActivity.getPackageName());
                            intent.putExtra("app_uid", mainActivity.getApplicationInfo().uid);
                        }
                        mainActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                FileWriter.writeFlag(Boolean.TRUE, "need_notification_access");
                int requestCode = MainActivity.REQUEST_CODE;
                if (TaskRegistry.tasks.containsKey("task_home_whatsapp_dialog")) {
                    TaskRegistry.cancel("task_home_whatsapp_dialog");
                }
                return Unit.INSTANCE;
            }
            default:
                MainActivity.resetHomeState(mainActivity, false, 1);
                return Unit.INSTANCE;
        }
    }
}
