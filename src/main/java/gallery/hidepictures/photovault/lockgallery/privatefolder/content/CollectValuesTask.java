/*
 * Takes the values of a journal's entry map and hands them to a DispatchRunnable on the shared
 * executor, so the work runs off the calling thread.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import app.dispatch6.DispatchRunnable;
import journal.JournalData;

import android.content.Context;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import gallery.hidepictures.photovault.lockgallery.media.utils.ScanCounter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class CollectValuesTask implements Runnable {
    public final JournalData data;

    public CollectValuesTask(JournalData journalData) {
        data = journalData;
    }

    @Override
    public final void run() {
        // Copying into a new ArrayList gives the background job its own list, so later changes to
        // the map do not alter what it processes.
        ArrayList arraylist = new ArrayList(data.entries.values());
        App instance = App.instance;
        Context context = App.AppUtils.getAppContext();
        AtomicInteger counter = ScanCounter.counter;

        // The integer 14 selects which action DispatchRunnable performs on the list and context.
        ThreadUtils.getExecutor().execute(new DispatchRunnable(14, arraylist, context));
    }
}
