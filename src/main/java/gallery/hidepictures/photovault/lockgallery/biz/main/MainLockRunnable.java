/*
 * UI-thread follow-up to the main activity's lock prompt. A true flag launches the activity's lock
 * coroutine with the selected items on the immediate main dispatcher, while a false flag only
 * refreshes the activity's data.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import launcher.CoroutineLauncher;

import java.util.ArrayList;

public final class MainLockRunnable implements Runnable {
    public final boolean flag;
    public final MainActivity activity;
    public final ArrayList selectedItems;

    public MainLockRunnable(boolean z, MainActivity mainActivity, ArrayList arrayList) {
        this.flag = z;
        this.activity = mainActivity;
        this.selectedItems = arrayList;
    }

    @Override
    public final void run() {
        boolean z = this.flag;
        MainActivity mainActivity = this.activity;
        if (z) {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(mainActivity);
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // The launch is bound to the activity's lifecycle scope, so the lock coroutine is
            // cancelled if the activity is destroyed first.
            CoroutineLauncher.launch(lifecycleScope, kotlinx.coroutines.Dispatchers.getMain().getImmediate(), null, new MainActivityHandleLockActionClosure1x2x1x1(mainActivity, this.selectedItems, null), 2);
            return;
        }
        int i = MainActivity.REQUEST_CODE;
        mainActivity.refreshData();
    }
}
