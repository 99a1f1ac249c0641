/*
 * Receives (progress, finished) flags from the delete workers and turns each report into UI-thread
 * work. A finished report starts a MoveCopyTask through ErrorReporter.runOnUiThread. A progress
 * report bumps a shared counter and posts a ProgressUpdater2. A report with neither flag set posts
 * TaskRunnable kind 9 with onDone.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import app.dispatch7.MoveCopyTask;
import app.dispatch2.TaskRunnable;

public final class DeleteResultCallback implements functions.BiFunction {
    /**
     * Shared across every invocation, so it counts progress reports for the whole run, not per
     * batch.
     */
    public final AtomicInteger counter;
    public final DeleteHelper state;
    public final ArrayList selected;
    public final List pending;
    public final List paths;
    public final String folderPath;
    public final boolean fromPublic;
    public final ProgressDialog progressDialog;
    public final of.Callback onDone;
    public final int totalCount;

    public DeleteResultCallback(AtomicInteger counter, DeleteHelper state, ArrayList selected, List pending, List paths, String folderPath, boolean fromPublic, ProgressDialog progressDialog, of.Callback onDone, int totalCount) {
        this.counter = counter;
        this.state = state;
        this.selected = selected;
        this.pending = pending;
        this.paths = paths;
        this.folderPath = folderPath;
        this.fromPublic = fromPublic;
        this.progressDialog = progressDialog;
        this.onDone = onDone;
        this.totalCount = totalCount;
    }

    @Override
    public final Object invoke(Object progressValue, Object finishedValue) {
        // Both arguments are unboxed; a null argument would throw NullPointerException.
        boolean progress = (boolean) progressValue;
        boolean finished = (boolean) finishedValue;
        // finished is checked first, so a report with both flags set counts as finished and does
        // not advance the counter.
        if (finished) {
            app.settings.ErrorReporter.runOnUiThread(
                    (kotlin.jvm.functions.Function0) new MoveCopyTask(selected, pending, state, paths, folderPath, fromPublic, progressDialog, onDone)
            );
        } else if (progress) {
            // incrementAndGet gives each progress report a distinct running total even when
            // reports arrive from several worker threads, for example 1, 2, 3 for the first three
            // reports.
            int processed = counter.incrementAndGet();
            // fromPublic becomes the halved flag and totalCount the offset of ProgressUpdater2, so
            // the dialog shows either processed itself or totalCount + processed / 2.
            state.getActivity().runOnUiThread(new ProgressUpdater2(fromPublic, progressDialog, totalCount, processed, paths));
        } else {
            state.getActivity().runOnUiThread(new TaskRunnable(9, state, onDone));
        }
        return Unit.INSTANCE;
    }
}
