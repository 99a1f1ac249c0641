/*
 * Callback with two kinds: 0 returns a new LockFilesManager bound to the activity, and any other
 * kind reports the activity's action finished and returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager;

public final class MainCreateAction implements of.Callback {
    public final int kind;
    public final MainActivity activity;

    public MainCreateAction(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Each call builds a fresh manager; nothing here caches it.
                return new LockFilesManager(mainActivity);
            default:
                mainActivity.onActionFinished();
                return Unit.INSTANCE;
        }
    }
}
