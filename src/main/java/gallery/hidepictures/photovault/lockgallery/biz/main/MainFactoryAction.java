/*
 * Function0 that either builds the feedback item decoration (id 0) or runs the activity's footer
 * action (any other id).
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

public final class MainFactoryAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final MainActivity activity;

    public MainFactoryAction(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                MainActivity activity = this.activity;
                int i = MainActivity.stableFlag;
                // The decoration receives MainStateFunction kind 1 and MainStepAction kind 1.
                // MainStepAction kind 1 opens the feedback screen and registers an observer that
                // leaves selection mode.
                return new FeedbackItemDecoration(activity, new MainStateFunction(activity, 1), new MainStepAction(activity, 1));
            default:
                int i2 = MainActivity.stableFlag;
                this.activity.handleFooterAction();
                return kotlin.Unit.INSTANCE;
        }
    }
}
