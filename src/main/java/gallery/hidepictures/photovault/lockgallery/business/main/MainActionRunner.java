/*
 * Runs one of three home-screen follow-ups chosen by kind, and always returns Unit so it fits a
 * callback that must produce a result.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import kotlin.Unit;

public final class MainActionRunner implements of.Callback {
    /**
     * Kinds 0 and 1 need target to be a MainActivity; any other kind needs a ContentFragment, or
     * the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public MainActionRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                MainActivity.refreshData(mainActivity, false, false, 31);
                mainActivity.onActionFinished();
                return Unit.INSTANCE;
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.target;
                // Resets home state before reloading, the reverse of kind 0, which reloads first
                // and then reports the action finished.
                MainActivity.resetHomeState(mainActivity2, false, 3);
                MainActivity.refreshData(mainActivity2, false, false, 25);
                return Unit.INSTANCE;
            default:
                ((ContentFragment) this.target).exitSelectMode();
                return Unit.INSTANCE;
        }
    }
}
