/*
 * Holds three setup callbacks for the main activity, picked by action id. Id 0 returns the media
 * database instance, and id 1 builds and wires the pinch-to-resize grid controller for the home
 * recycler view. Any other id handles the notification permission step; MainStepAction id 0 passes
 * this class with id 2 to the notification access dialog. Ids 0 and 1 return the object they
 * produce, and the default branch returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import android.content.Intent;
import android.os.Build;

import com.lanbetec.photoeditor.view.PhotoActionTask;
import com.elnerex.spananimation.SpanAnimationController;

import app.deferred.LazyValueTask;
import app.deferred.MediaDatabase;
import app.dispatch.TaggedFunction;
import app.util3.PermissionUtils;
import gallery.hidepictures.photovault.lockgallery.biz.TaskRegistry;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView;
import prefs.PreferenceStore;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MainInitAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final MainActivity activity;

    public MainInitAction(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Stays false unless the permission is already granted, and is only published on Android
        // 13 and later.
        boolean z = false;
        MainActivity mainActivity = this.activity;
        switch (this.actionId) {
            case 0:
                int i2 = MainActivity.stableFlag;
                return MediaDatabase.getInstance(mainActivity);
            case 1:
                int i3 = MainActivity.stableFlag;
                SpanAnimationController spanAnimationController = new SpanAnimationController(((ActivityMainBinding) mainActivity.requireViewBinding()).recyclerView);
                // The grid can step between 2 and 6 columns, and the controller starts out
                // disabled.
                spanAnimationController.setSpanCounts(2, 3, 4, 5, 6);
                spanAnimationController.setEnabled(false);
                ((ActivityMainBinding) mainActivity.requireViewBinding()).recyclerView.addOnLayoutChangeListener(new MainActivity.SpanLayoutListener(spanAnimationController, mainActivity));
                // PhotoActionTask kind 2 runs when the column count changes, and it can reach both
                // the controller and the activity.
                spanAnimationController.setSpanChangeAction(new PhotoActionTask(2, spanAnimationController, mainActivity));
                spanAnimationController.setSpanSizeCallback(new MainActivity.SpanChangedCallback());
                MainActivity.SpanGestureCallback gestureCallback = new MainActivity.SpanGestureCallback();
                MyRecyclerView childView = (MyRecyclerView) spanAnimationController.getRecyclerView();
                // TaggedFunction kind 1 binds the gesture callback to the controller's own
                // recycler view so it can serve as the item predicate.
                TaggedFunction tagged = new TaggedFunction(1, gestureCallback, childView);
                // The pinch hooks sit on the controller's scaleHelper (as ContentFragment's twin sets them):
                // the item picture for the snapshot, and the step run when a pinch ends.
                SpanAnimationController.ScaleHelper gestureDetector = spanAnimationController.getScaleHelper();
                gestureDetector.setItemPredicate((kotlin.jvm.functions.Function1) tagged);
                LazyValueTask lazyValueTask = new LazyValueTask(3, mainActivity, spanAnimationController);
                // LazyValueTask kind 3 saves the recent page's span count; it is itself the end step.
                gestureDetector.getClass();
                gestureDetector.setOnScaleEnd(lazyValueTask);
                return spanAnimationController;
            default:
                int sdkInt = Build.VERSION.SDK_INT;
                // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that,
                // notifications can only be turned on in the system settings screen opened in the
                // else branch.
                if (sdkInt >= 33) {
                    MutableStateFlow stateFlowImpl = mainActivity.notificationPermissionFlow;
                    ArrayList<String> arrayList = PermissionUtils.shownRationales;
                    if (sdkInt >= 33 && androidx.core.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                        // The request is asynchronous. The flow gets false now, and the user's
                        // answer arrives later through the activity's permission result callback.
                        androidx.core.app.ActivityCompat.requestPermissions(mainActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 4);
                    } else {
                        z = true;
                    }
                    // Example: on API 34 with the permission already granted, checkSelfPermission
                    // returns 0, so z becomes true and the flow emits true without any prompt.
                    Boolean granted = z;
                    stateFlowImpl.getClass();
                    stateFlowImpl.setValue(granted);
                } else {
                    int i4 = MainActivity.stableFlag;
                    ArrayList<String> arrayList2 = PermissionUtils.shownRationales;
                    try {
                        Intent intentC = new Intent();
                        if (sdkInt >= 26) {
                            // From API 26 the settings screen reads the package from the standard
                            // extra; older releases use the app_package and app_uid extras
                            // instead.
                            intentC.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intentC.putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName());
                        } else {
                            intentC.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intentC.putExtra("app_package", mainActivity.getPackageName());
                            intentC.putExtra("app_uid", mainActivity.getApplicationInfo().uid);
                        }
                        mainActivity.startActivity(intentC);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every path, whether permission was granted, requested or sent to
                // settings.
                PreferenceStore.put(Boolean.TRUE, "need_notification_access");
                int i5 = MainActivity.stableFlag;
                // The pending dialog task is cancelled only when it is registered, so a missing
                // key never reaches cancel.
                if (TaskRegistry.tasks.containsKey("task_home_whatsapp_dialog")) {
                    TaskRegistry.cancel("task_home_whatsapp_dialog");
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
