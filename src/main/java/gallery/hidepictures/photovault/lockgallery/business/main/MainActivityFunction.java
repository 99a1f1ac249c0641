/*
 * No-argument callback for the main activity, chosen by kind: kind 0 builds a
 * FeedbackItemDecoration, kind 2 reloads data, and kind 1 and every kind above 2 leave selection
 * mode.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import kotlin.Unit;
import of.Callback;

public final class MainActivityFunction implements Callback {
    public final int kind;
    public final MainActivity activity;

    public MainActivityFunction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE;
                // The decoration gets the activity plus two more callbacks on the same activity,
                // MainActivityIndexCallback and MainLazyAction, both of kind 1, passed as Kotlin
                // Function1 and Function0.
                return new FeedbackItemDecoration(mainActivity, (kotlin.jvm.functions.Function1) new MainActivityIndexCallback(mainActivity, 1), (kotlin.jvm.functions.Function0) new MainLazyAction(mainActivity, 1));
            }
            case 1: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.exitSelectionMode();
                return Unit.INSTANCE;
            }
            case 2:
                MainActivity.refreshData(mainActivity, false, false, 27);
                return Unit.INSTANCE;
            default: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.exitSelectionMode();
                return Unit.INSTANCE;
            }
        }
    }
}
