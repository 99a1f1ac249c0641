/*
 * When the boolean answer is true, launches LockHelperLockFoldersClosure in the activity's
 * lifecycle scope with the paths, the owner, the mode and the two-argument callback; false does
 * nothing. Because it uses the lifecycle scope, the coroutine is cancelled if the activity is
 * destroyed.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

public final class LockFoldersCallback implements kotlin.jvm.functions.Function1 {
    public final LockFilesManager owner;
    public final ArrayList paths;
    public final int mode;
    public final kotlin.jvm.functions.Function2 callback;

    public LockFoldersCallback(LockFilesManager owner, ArrayList paths, int mode, kotlin.jvm.functions.Function2 callback) {
        this.owner = owner;
        this.paths = paths;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        if ((Boolean) obj) {
            LockFilesManager pager = owner;
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(pager.activity);
            kotlinx.coroutines.CoroutineDispatcher dispatchers = kotlinx.coroutines.Dispatchers.getDefault();
            // The closure starts on Dispatchers.Main, so any move of heavy work off the UI thread
            // has to happen inside it.
            kotlinx.coroutines.BuildersKt.launch(lifecycleScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LockHelperLockFoldersClosure(paths, pager, mode, callback, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
