/*
 * Function0 that runs one of several main-screen steps chosen by action id. It casts target to
 * MainActivity for ids 0 to 3 and to ContentFragment for any other id. Id 0 shows the notification
 * access prompt, id 1 opens feedback, id 2 leaves selection mode, id 3 rebinds the grid, and the
 * default reloads the fragment. All branches return Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import gallery.hidepictures.photovault.lockgallery.biz.LifecycleExtKt;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.NotificationAccessNeededDialog;
import app.dispatch.InitTaskProvider;
import prefs.PreferenceStore;

public final class MainStepAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final Object target;

    public MainStepAction(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object instance = this.target;
        switch (this.actionId) {
            case 0:
                MainActivity activity = (MainActivity) instance;
                int i = MainActivity.stableFlag;
                // Only a stored 1 is moved to 2; any other value is left as it is.
                if (PreferenceStore.getInt(0, "first_use_story_home").intValue() == 1) {
                    PreferenceStore.put(2, "first_use_story_home");
                }
                // MainInitAction id 2 is the dialog's action, which either requests notification
                // permission or opens the settings screen.
                MainInitAction mainInitAction = new MainInitAction(activity, 2);
                InitTaskProvider initTaskProvider = new InitTaskProvider(activity);
                NotificationAccessNeededDialog notificationAccessNeededDialog = new NotificationAccessNeededDialog(activity, mainInitAction, initTaskProvider);
                // Touches outside the dialog do not cancel it.
                notificationAccessNeededDialog.setCanceledOnTouchOutside(false);
                notificationAccessNeededDialog.show();
                return kotlin.Unit.INSTANCE;
            case 1:
                MainActivity activity2 = (MainActivity) instance;
                int i2 = MainActivity.stableFlag;
                FeedbackActivity.start(activity2, 0, 0);
                // An observer added to the activity's lifecycle, built to remove itself, runs
                // MainCameraAction id 3 to leave selection mode.
                LifecycleExtKt.addSelfRemovingObserver(activity2, new MainCameraAction(activity2, 3));
                return kotlin.Unit.INSTANCE;
            case 2:
                int i3 = MainActivity.stableFlag;
                ((MainActivity) instance).exitSelectionMode();
                return kotlin.Unit.INSTANCE;
            case 3:
                MediaBindingAdapter adapter = ((MainActivity) instance).mediaAdapter;
                // A null adapter means there is nothing to rebind. With 40 items, the call covers
                // positions 0 through 39.
                if (adapter != null) {
                    // Forces every bound item to rebind, even where the data is the same.
                    // left out: the adapter's forceRefresh flag (README)
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                }
                return kotlin.Unit.INSTANCE;
            default:
                ((ContentFragment) instance).reload();
                return kotlin.Unit.INSTANCE;
        }
    }
}
