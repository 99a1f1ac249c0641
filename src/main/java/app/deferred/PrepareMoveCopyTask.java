/*
 * Prepares a copy or move once a destination has been picked. It logs the choice, collects the
 * path of every MediaItem plus the destination, and lets StorageUtils.splitPaths divide them into
 * two lists. It then posts a MoveCopyUiRunnable carrying those lists to the activity's UI thread,
 * where the access request and the later CopyMoveResultHandler run.
 */
package app.deferred;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import app.core.UnitValue;
import app.functions.Func0;
import app.functions.Func3;
import app.files.model.MediaItem;
import app.intent.StorageUtils;
import app.dispatch3.AppUtils;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3;

public final class PrepareMoveCopyTask implements Func0 {
    public final BaseSimpleActivity activity;
    public final ProgressDialog3 dialog;
    public final String destination;
    public final ArrayList items;
    public final Func3 onDone;
    public final String tag;
    public final String target;
    public final boolean isCopy;

    public PrepareMoveCopyTask(
            Func3 function3,
            BaseSimpleActivity baseSimpleActivity,
            ProgressDialog3 progressDialog3,
            String str,
            String str2,
            String str3,
            ArrayList arrayList,
            boolean z) {
        this.destination = str;
        this.tag = str2;
        this.items = arrayList;
        this.activity = baseSimpleActivity;
        this.isCopy = z;
        this.dialog = progressDialog3;
        this.target = str3;
        this.onDone = function3;
    }

    @Override
    public final Object invoke() {
        String str = this.destination;
        String str2 = this.tag;
        ArrayList arrayList = this.items;
        AppUtils.logMessage("[MOVE-COPY-TRACE][" + str2 + "] destination picked destination=" + str + " total=" + arrayList.size() + " tid=" + Thread.currentThread().getId());
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((MediaItem) it.next()).getPath());
        }
        // The destination is added after the item paths, so splitPaths sees it too. With two items
        // the list holds three entries, and the destination is last.
        arrayList2.add(str);
        Pair pairB = StorageUtils.splitPaths(this.activity, arrayList2);
        ArrayList arrayList3 = (ArrayList) pairB.component1();
        ArrayList arrayList4 = (ArrayList) pairB.component2();
        boolean z = this.isCopy;
        // A copy leaves the sources in place, so the second list, which is passed on as the paths
        // to remove, is cleared.
        if (z) {
            arrayList4.clear();
        }
        // runOnUiThread runs the runnable at once if already on the UI thread and queues it
        // otherwise; invoke returns without waiting for it.
        this.activity.runOnUiThread(
                new MoveCopyUiRunnable(
                        this.dialog,
                        this.activity,
                        arrayList3,
                        arrayList4,
                        str,
                        str2,
                        arrayList,
                        this.target,
                        z,
                        this.onDone));
        return UnitValue.INSTANCE;
    }
}
