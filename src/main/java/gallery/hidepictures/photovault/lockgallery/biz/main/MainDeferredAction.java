/*
 * Function0 with three behaviours chosen by action id. Id 0 builds and returns a new
 * HomeDialogHelper for the activity, id 1 posts MainDelayedTask kind 1 to the UI thread, and any
 * other id leaves selection mode.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

public final class MainDeferredAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final MainActivity activity;

    public MainDeferredAction(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                int i = MainActivity.stableFlag;
                return new HomeDialogHelper(this.activity);
            case 1:
                int i2 = MainActivity.stableFlag;
                // runOnUiThread runs the task at once when it is already called on the UI thread;
                // otherwise it queues the task there.
                this.activity.runOnUiThread(new MainDelayedTask(this.activity, 1));
                return kotlin.Unit.INSTANCE;
            default:
                int i3 = MainActivity.stableFlag;
                this.activity.exitSelectionMode();
                return kotlin.Unit.INSTANCE;
        }
    }
}
