/*
 * Runs the outcome of a lock prompt for the main activity. When the flag is true, it launches the
 * activity's lock-action coroutine with the captured items. When the flag is false, it only exits
 * selection mode.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import launcher.CoroutineLauncher;

public final class MainActivityLockTask implements Runnable {
    public final boolean $flag;
    public final MainActivity activity;
    public final ArrayList $items;

    public MainActivityLockTask(boolean z, MainActivity mainActivity, ArrayList arrayList) {
        this.$flag = z;
        this.activity = mainActivity;
        this.$items = arrayList;
    }

    @Override
    public final void run() {
        boolean z = this.$flag;
        MainActivity mainActivity = this.activity;
        if (z) {
            // Runs in the activity's lifecycle scope, so the lock work is cancelled if the
            // activity is destroyed. Main.immediate starts it without a redispatch when already on
            // the main thread.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), kotlinx.coroutines.Dispatchers.getMain().getImmediate(), null, new gallery.hidepictures.photovault.lockgallery.biz.main.MainActivityHandleLockActionClosure1x2x1x1(mainActivity, this.$items, null), 2);
        } else {
            mainActivity.exitSelectionMode();
        }
    }
}
