/*
 * Reacts to a boolean result: on true it launches a coroutine in the lifecycle scope of
 * presenter.activity on the main dispatcher, running a LockFilesManagerLockFilesClosure with the
 * path, items, lock source and predicate; on false it does nothing. Because the work belongs to
 * that lifecycle scope, it is cancelled when the activity's lifecycle is destroyed.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource;

import java.util.ArrayList;


public final class LockFilesCallback implements functions.FilterPredicate {
    public final LockFilesManager presenter;
    public final String path;
    public final ArrayList items;
    public final FilesLockSource lockSource;
    public final functions.FilterPredicate callback;

    public LockFilesCallback(LockFilesManager presenter, FilesLockSource lockSource, String path,
                      ArrayList items, functions.FilterPredicate callback) {
        this.presenter = presenter;
        this.path = path;
        this.items = items;
        this.lockSource = lockSource;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object tmp) {
        // Any result other than true returns Unit without starting the lock, and a non-Boolean
        // argument throws ClassCastException.
        if (((Boolean) tmp).booleanValue()) {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(presenter.activity);
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            launcher.CoroutineLauncher.launch(lifecycleScope, kotlinx.coroutines.Dispatchers.getMain(), null,
                    new LockFilesManagerLockFilesClosure(presenter, path, items, lockSource, callback, null), 2);
        }

        return Unit.INSTANCE;
    }

}
