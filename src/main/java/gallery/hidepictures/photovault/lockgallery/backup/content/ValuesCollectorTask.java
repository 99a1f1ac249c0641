/*
 * Takes the path map's values from a batch unlock result and hands them to a BackgroundRunnable on
 * the shared executor, along with code 14 and the app context.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.content.Context;

import app.callbacks2.BackgroundRunnable;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import app.recovery.BatchUnlockResult;

import java.util.ArrayList;

public final class ValuesCollectorTask implements Runnable {
    public final BatchUnlockResult result;

    public ValuesCollectorTask(BatchUnlockResult result) {
        this.result = result;
    }

    @Override
    public final void run() {
        // Copying into a new list means later changes to the map do not reach the background job.
        ArrayList valuesList = new ArrayList<>(result.getPathMap().values());
        Context context = App.AppUtils.getAppContext();
        ThreadUtils.getExecutor().execute(new BackgroundRunnable(14, valuesList, context));
    }
}
