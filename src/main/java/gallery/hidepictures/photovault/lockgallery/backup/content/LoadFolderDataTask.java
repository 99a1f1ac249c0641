/*
 * Background task that loads the private folder list of the given type. Each result goes through a
 * FolderLoadResultHandler built from the handler, the loading flag and the pull mode. a() does the
 * work and always returns null; c() receives that null and does nothing with it.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import crash.CrashReporter;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadFolderDataTask extends ThreadUtils.a_2 {
    public final int type;
    public final PrivateListFragment.LoadHandler handler;
    public final AtomicBoolean isLoadingRef;
    public final boolean isPullMode;

    public LoadFolderDataTask(int type, PrivateListFragment.LoadHandler handler, AtomicBoolean isLoadingRef, boolean isPullMode) {
        super();
        this.type = type;
        this.handler = handler;
        this.isLoadingRef = isLoadingRef;
        this.isPullMode = isPullMode;
    }

    @Override
    public final Object a() {
        try {
            // isPullMode becomes the result handler's isScrolling, so in pull mode every batch is
            // sent.
            PrivateFolderManager.loadFolderList(this.type, new FolderLoadResultHandler(this.handler, this.isLoadingRef, this.isPullMode));
            return null;
        } catch (Throwable th) {
            CrashReporter.getInstance().recordException(th);
            return null;
        }
    }

    @Override
    public final void c(Object obj) {
        Void ignored = (Void) obj;
    }
}
