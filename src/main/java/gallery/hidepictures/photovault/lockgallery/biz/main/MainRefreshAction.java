/*
 * Function0 whose id 0 disables the home dialog helper and whose other ids reload the main data.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

public final class MainRefreshAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final MainActivity activity;

    public MainRefreshAction(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                int i = MainActivity.stableFlag;
                // homeDialogHelper is a kotlin.Lazy, so getValue creates the helper on first
                // access and returns the same one after that. Clearing isEnabled removes one of
                // the conditions under which StartLoadRunnable answers false.
                HomeDialogHelper homeDialogHelper = (HomeDialogHelper) ((kotlin.Lazy) this.activity.homeDialogHelper).getValue();
                homeDialogHelper.isEnabled = false;
                // left out: the back ad's call with its result listener, ColorClickListener(homeDialogHelper, 0) (README)
                return kotlin.Unit.INSTANCE;
            default:
                MainActivity.refreshData(this.activity, false, false, 27);
                return kotlin.Unit.INSTANCE;
        }
    }
}
