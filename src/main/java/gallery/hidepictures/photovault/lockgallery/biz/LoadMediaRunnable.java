/*
 * Runnable that wraps the stored activity, list, flag and Function1 callback into a
 * MoveOrCopyCallback, then passes the list to ActivityUtilsKt.tryCopyMoveFilesTo with the same
 * flag and mode. Nothing happens until run is called by whatever queue or handler it was posted
 * to.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import app.dispatch7.ActivityUtilsKt;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

import java.util.ArrayList;

public final class LoadMediaRunnable implements Runnable {
    public final BaseSimpleActivity activity;

    public final ArrayList list;

    public final boolean flag;

    public final int mode;

    public final kotlin.jvm.functions.Function1 callback;

    public LoadMediaRunnable(int mode, BaseSimpleActivity activity,ArrayList list, kotlin.jvm.functions.Function1 callback, boolean flag) {
        this.activity = activity;
        this.list = list;
        this.flag = flag;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {

        // A fresh completion callback is built on each run, holding the same list and flag as the
        // transfer call.
        MoveOrCopyCallback copyCallback =
                new MoveOrCopyCallback(this.activity, this.callback, this.list, this.flag);

        ActivityUtilsKt.tryCopyMoveFilesTo(this.activity, this.list, this.flag, mode,copyCallback);
    }

}
