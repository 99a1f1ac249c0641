/*
 * Executor that hands every runnable to ThreadUtils.runOnUiThread.
 */
package app.util3;

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;

import java.util.concurrent.Executor;

public final class UiThreadExecutor implements Executor {
    @Override
    public final void execute(final Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }
}
