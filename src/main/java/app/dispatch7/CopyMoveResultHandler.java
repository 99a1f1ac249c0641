/*
 * Receives the outcome of a storage permission request for a pending copy or move. It always logs
 * a trace line. On a grant it trims trailing slashes from sourcePath and passes the dialog, file
 * list, destination, copy flag and completion callback to the activity's copy-move routine. On a
 * denial it only dismisses the progress dialog.
 */
package app.dispatch7;

import kotlin.Unit;

import app.helpers.DebugLog;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import app.functions.Callback2;

// Logs the permission result, then continues the copy or move, or dismisses the dialog when it was denied.
public final class CopyMoveResultHandler implements Function2 {
    public final String tag;
    public final String destination;
    public final ArrayList files;
    public final String sourcePath;
    public final boolean isCopy;

    public final BaseSimpleActivity activity;
    public final CopyProgressDialog dialog;
    public final Callback2 onDone;

    public CopyMoveResultHandler(BaseSimpleActivity activity, CopyProgressDialog dialog, String tag, String destination, String sourcePath, ArrayList files, Callback2 onDone, boolean isCopy) {
        this.tag = tag;
        this.destination = destination;
        this.files = files;
        this.sourcePath = sourcePath;
        this.isCopy = isCopy;
        this.activity = activity;
        this.dialog = dialog;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object granted, Object uri) {
        // Only the boolean grant decides the branch, and the second argument is not read. A null
        // first argument throws on unboxing.
        boolean bool = (Boolean) granted;
        int total = files.size();
        long tid = Thread.currentThread().getId();
        DebugLog.logError("[MOVE-COPY-TRACE][" + tag + "] permission result=" + bool + " destination=" + destination + " total=" + total + " tid=" + tid);
        if (bool) {
            // trimEnd removes every trailing slash, so "/sdcard/DCIM//" becomes "/sdcard/DCIM" and
            // a bare "/" becomes an empty string.
            String path = kotlin.text.StringsKt.trimEnd(sourcePath, new char[]{'/'});
            int total2 = files.size();
            long tid2 = Thread.currentThread().getId();
            DebugLog.logError("[MOVE-COPY-TRACE][" + tag + "] call copyMoveFilesToAddDialog source=" + path + " destination=" + destination + " total=" + total2 + " isCopy=" + isCopy + " tid=" + tid2);
            String normalizedSource = kotlin.text.StringsKt.trimEnd(sourcePath, new char[]{'/'});
            // The stored copyMoveFlag preference fills the seventh argument; the sixth is always
            // true.
            // That preference is the temporary show-hidden toggle (the copy takes hidden files too).
            boolean isMove = AppDatabases.getPreferences(activity).getTemporarilyShowHidden();
            activity.copyMoveFilesToAddDialog(dialog, files, normalizedSource, destination, isCopy, true, isMove, onDone);
        } else {
            // On denial no callback is invoked; dismissing the dialog is the only visible result.
            dialog.dismissOnUiThread();
        }
        return Unit.INSTANCE;
    }
}
