/*
 * UI-thread follow-up to a lock prompt on a content fragment. A true flag launches the fragment's
 * lock coroutine with the selected items, and a false flag only leaves select mode.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import launcher.CoroutineLauncher;

import java.util.ArrayList;

public final class DelayedLockRunnable implements Runnable {
    public final boolean flag;
    public final ContentFragment fragment;
    public final ArrayList selectedItems;

    public DelayedLockRunnable(boolean z, ContentFragment contentFragment, ArrayList arrayList) {
        this.flag = z;
        this.fragment = contentFragment;
        this.selectedItems = arrayList;
    }

    @Override
    public final void run() {
        boolean z = this.flag;
        ContentFragment contentFragment = this.fragment;
        if (z) {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(contentFragment);
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // The launch is bound to the fragment's lifecycle scope, so the coroutine is cancelled
            // with that lifecycle. The immediate main dispatcher starts it without another post
            // when already on the main thread.
            CoroutineLauncher.launch(lifecycleScope, kotlinx.coroutines.Dispatchers.getMain().getImmediate(), null, new ContentFragmentHandleLockActionClosure1x2x1x1(contentFragment, this.selectedItems, null), 2);
            return;
        }
        contentFragment.exitSelectMode();
    }
}
