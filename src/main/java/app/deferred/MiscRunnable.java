package app.deferred;

import bus.EventHub;
import events.RecycleBinChangedEvent;
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils;

/**
 * Small action selected by type: 0 does nothing, 1 posts a recycle-bin change event, 2 shows a
 * toast, anything else only reads a static field.
 */
public final class MiscRunnable implements Runnable {
    public final int type;

    public MiscRunnable(int i) {
        this.type = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                return;
            case 1:
                // The value is read into a local and not used.
                int i = ViewPagerActivity.GESTURE_POSITION_NONE;
                EventHub.getDefault().post(new RecycleBinChangedEvent(true));
                return;
            case 2:
                ToastUtils.showStringResToast(2131887756);
                return;
            default:
                // The served AlarmManagerSchedulerBroadcastReceiver has no static field to read;
                // its empty onReceive lambda is what this case stands for.
                return;
        }
    }
}
