/*
 * Callback that turns delete events into UI work and is called with two booleans. The second
 * boolean is checked first: if true, it starts the final cleanup through DeleteFilesTask.
 * Otherwise, a true first boolean reports one more processed item as a progress update. When both
 * are false, it posts a UiRunnable that ends the run. DeleteResultNotifier calls it with false and
 * the pending-files flag once every file has been handled, so that call ends in either the cleanup
 * branch or the finish branch.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import android.app.Activity;

import app.callbacks2.UiRunnable;
import app.events.ErrorLogger;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeleteCompletionHandler implements kotlin.jvm.functions.Function2 {
    public final AtomicInteger progressCount;
    public final DeleteHelper deleteHelper;
    /**
     * pendingFiles items become File objects through toString(), skipping nulls; selectedFiles
     * contributes only its Medium entries.
     */
    public final ArrayList pendingFiles;
    public final List selectedFiles;
    public final List allFiles;
    public final String targetPath;
    public final boolean isDirect;
    public final ProgressDialog progressDialog;
    public final kotlin.jvm.functions.Function0 onFinished;
    public final int progressOffset;

    public DeleteCompletionHandler(AtomicInteger atomicInteger, DeleteHelper deleteHelper, ArrayList arrayList, List list, List list2, String str, boolean z10, ProgressDialog progressDialog, kotlin.jvm.functions.Function0 function0, int i10) {
        this.progressCount = atomicInteger;
        this.deleteHelper = deleteHelper;
        this.pendingFiles = arrayList;
        this.selectedFiles = list;
        this.allFiles = list2;
        this.targetPath = str;
        this.isDirect = z10;
        this.progressDialog = progressDialog;
        this.onFinished = function0;
        this.progressOffset = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        boolean zBooleanValue2 = ((Boolean) obj2).booleanValue();
        DeleteHelper deleteHelper = this.deleteHelper;
        List list = this.allFiles;
        boolean z10 = this.isDirect;
        ProgressDialog progressDialog = this.progressDialog;
        kotlin.jvm.functions.Function0 function0 = this.onFinished;
        // Example: (true, true) takes this branch, not the progress one, because the second flag
        // wins. List entries of other types are dropped by the instanceof check below.
        if (zBooleanValue2) {
            String str = this.targetPath;
            ArrayList arrayList = this.pendingFiles;
            List list2 = this.selectedFiles;
            // The last step is DeleteFilesTask (the same eight values): the folders go, their rows and
            // the media in list2 leave the caches, then DeleteFinishedRunnable ends the run.
            ArrayList<java.io.File> folders = new ArrayList<>();
            for (Object folder : arrayList) {
                if (folder != null) folders.add(new java.io.File(folder.toString()));
            }
            ArrayList<gallery.hidepictures.photovault.lockgallery.ss.models.Medium> media = new ArrayList<>();
            for (Object item : list2) {
                if (item instanceof gallery.hidepictures.photovault.lockgallery.ss.models.Medium) {
                    media.add((gallery.hidepictures.photovault.lockgallery.ss.models.Medium) item);
                }
            }
            ErrorLogger.execute(new DeleteFilesTask(folders, media, deleteHelper, list, str, z10, progressDialog, function0));
        } else if (zBooleanValue) {
            // The shared counter grows on whichever thread calls this. The new value is captured
            // before posting, so the dialog shows the count reached by this very call.
            int iIncrementAndGet = this.progressCount.incrementAndGet();
            Activity activity = deleteHelper.getActivity();
            int offset = this.progressOffset;
            activity.runOnUiThread(new ProgressUpdater(z10, progressDialog, offset, iIncrementAndGet, list));
        } else {
            // Both flags are false here, meaning no progress and nothing pending, so finishing is
            // handed to the UI thread together with onFinished.
            deleteHelper.getActivity().runOnUiThread(new UiRunnable(9, deleteHelper, function0));
        }
        return kotlin.Unit.INSTANCE;
    }
}
