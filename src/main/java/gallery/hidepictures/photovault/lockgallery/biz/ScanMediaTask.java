/*
 * Starts a copy or move of the given files through tryCopyMoveFilesTo, forwarding the hidden flag
 * and the depth value. A MoveOrCopyFinishCallback carries the activity, outer callback, files and
 * hidden flag for the next step.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import app.deferred.ShareHelper;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ScanMediaTask implements Runnable {
    public final Function1 callback;
    public final BaseSimpleActivity activity;
    public final ArrayList files;
    public final boolean includeHidden;
    public final int depth;

    /**
     * The int argument is stored as depth and forwarded unchanged; nothing here checks its range.
     */
    public ScanMediaTask(int i, Function1 other, BaseSimpleActivity activity, ArrayList arrayList, boolean z) {
        this.activity = activity;
        this.files = arrayList;
        this.includeHidden = z;
        this.depth = i;
        this.callback = other;
    }

    @Override
    public final void run() {
        // processItems: the destination picker of the copy/move (as LoadMediaRunnable starts it).
        app.dispatch7.ActivityUtilsKt.tryCopyMoveFilesTo(this.activity, this.files, this.includeHidden, this.depth, new MoveOrCopyFinishCallback(this.activity, this.callback, this.files, this.includeHidden));
    }
}
