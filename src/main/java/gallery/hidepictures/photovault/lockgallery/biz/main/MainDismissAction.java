/*
 * Function0 whose id 0 leaves selection mode and whose every other id switches the activity's
 * layout through switchLayout$default with false and 1. Both branches return Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

public final class MainDismissAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final MainActivity activity;

    public MainDismissAction(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                int i = MainActivity.stableFlag;
                this.activity.exitSelectionMode();
                return kotlin.Unit.INSTANCE;
            default:
                MainActivity.switchLayout$default(this.activity, false, 1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
