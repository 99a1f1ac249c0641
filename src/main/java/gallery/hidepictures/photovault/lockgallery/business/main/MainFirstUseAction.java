/*
 * Callback with three kinds for the home screen: 0 advances a first-use marker and shows the
 * notification access dialog, 1 reports the activity's action finished, and any other kind returns
 * whether the media adapter is in selection mode.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.NotificationAccessDialog;

import app.dispatch.InitTaskProvider;

import storage.FileWriter;

public final class MainFirstUseAction implements of.Callback {
    public final int kind;
    public final MainActivity activity;

    public MainFirstUseAction(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The stored marker only moves from 1 to 2. A missing value reads as 0, and 0 or
                // any other value is left unchanged.
                if (FileWriter.getInt(0, "first_use_story_home").intValue() == 1) {
                    FileWriter.putInt(2, "first_use_story_home");
                }
                // The access callback asks for the notification permission (InitTaskProvider, as
                // biz/main/MainStepAction's twin step gives its NotificationAccessNeededDialog).
                NotificationAccessDialog notificationAccessDialog = new NotificationAccessDialog(mainActivity, new MainActivityNotificationAction(mainActivity, 1), new InitTaskProvider(mainActivity));
                // Only outside touches are blocked; setCanceledOnTouchOutside does not stop the
                // back key from cancelling the dialog.
                notificationAccessDialog.setCanceledOnTouchOutside(false);
                notificationAccessDialog.show();
                return Unit.INSTANCE;
            case 1:
                mainActivity.onActionFinished();
                return Unit.INSTANCE;
            default:
                MediaBindingAdapter mediaBindingAdapter = mainActivity.mediaAdapter;
                if (mediaBindingAdapter != null) {
                    // Boxed so the callback can return it as an Object; while there is no adapter,
                    // selection mode counts as off.
                    return Boolean.valueOf(mediaBindingAdapter.getSelectionMode());
                }
                return Boolean.FALSE;
        }
    }
}
