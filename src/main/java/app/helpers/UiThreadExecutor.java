/*
 * Executor whose execute passes each command to ThreadUtils.runOnUiThread, so submitted work goes
 * through that UI-thread helper.
 */
package app.helpers;

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;

import java.util.concurrent.Executor;

public final class UiThreadExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        ThreadUtils.runOnUiThread(command);
    }
}
