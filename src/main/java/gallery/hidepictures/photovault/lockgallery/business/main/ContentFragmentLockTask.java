/*
 * Runs the outcome of a lock prompt for the content fragment. When the flag is true, it launches
 * the fragment's lock-action coroutine with the captured items. When the flag is false, it only
 * exits select mode.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import launcher.CoroutineLauncher;

public final class ContentFragmentLockTask implements Runnable {
    public final boolean $flag;
    public final ContentFragment fragment;
    public final ArrayList $items;

    public ContentFragmentLockTask(boolean z, ContentFragment contentFragment, ArrayList arrayList) {
        this.$flag = z;
        this.fragment = contentFragment;
        this.$items = arrayList;
    }

    @Override
    public final void run() {
        boolean z = this.$flag;
        ContentFragment contentFragment = this.fragment;
        if (z) {
            // Runs in the fragment's lifecycle scope, so the lock work is cancelled if the
            // fragment is destroyed. Main.immediate starts the coroutine without a redispatch when
            // already on the main thread.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(contentFragment), kotlinx.coroutines.Dispatchers.getMain().getImmediate(), null, new gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentHandleLockActionClosure1x2x1x1(contentFragment, this.$items, null), 2);
        } else {
            contentFragment.exitSelectMode();
        }
    }
}
