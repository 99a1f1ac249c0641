/*
 * Deferred task whose kind picks the job. Kind 0 posts a RecycleBinChangedEvent with reload set on
 * the default EventBus, and any other kind shows the item-recycled toast using the application
 * context.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.zl.receivers.DeviceManagerReceiver;

import events.RecycleBinChangedEvent;
import toast.ToastHelper;
import app.intent.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public final class DelayedAction implements Runnable {

    public final int kind;

    public DelayedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RecycleBinChangedEvent event = new RecycleBinChangedEvent();
                // Setting reload makes this event differ from the plain RecycleBinChangedEvent
                // posted by PrivateListFileAction's default branch.
                event.reload = true;
                EventBus.getDefault().post(event);
                break;
            default:
                int status = DeviceManagerReceiver.status;
                App app = App.instance;
                ToastUtils.showToast(App.AppUtils.getAppContext(), R.string.item_recycled_text, 0, false, 22);
                break;
        }
    }
}
