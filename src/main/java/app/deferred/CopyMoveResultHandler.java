/*
 * Receives the outcome of the storage-access request started by MoveCopyUiRunnable, then either
 * starts the copy or move or closes the progress dialog. invoke takes a Boolean grant flag and a
 * Uri and logs a trace line marked with tag. On a grant it passes the dialog, the items,
 * sourcePath without trailing slashes, the destination and isCopy to the activity's
 * copyMoveFilesToAddDialog, along with the copyMoveFlag preference and onDone. From the request
 * onward the dialog belongs to this handler: it either moves on into the copy step or is dismissed
 * here.
 */
package app.deferred;

import android.net.Uri;

import java.util.ArrayList;

import app.codec.StringFormatter;
import app.dispatch3.AppUtils;
import app.dispatch7.AppDatabases;
import app.core.UnitValue;
import app.functions.Func2;
import app.functions.Func3;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3;

public final class CopyMoveResultHandler implements Func2 {
    public final BaseSimpleActivity activity;
    public final ProgressDialog3 dialog;
    public final String destination;
    public final ArrayList items;
    public final Func3 onDone;
    public final String sourcePath;
    public final String tag;
    public final boolean isCopy;

    public CopyMoveResultHandler(Func3 function3, BaseSimpleActivity baseSimpleActivity, ProgressDialog3 progressDialog3, String str, String str2, String str3, ArrayList arrayList, boolean z) {
        this.tag = str;
        this.destination = str2;
        this.items = arrayList;
        this.sourcePath = str3;
        this.isCopy = z;
        this.activity = baseSimpleActivity;
        this.dialog = progressDialog3;
        this.onDone = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Boolean cast unboxes, so a null first argument throws rather than counting as a
        // denial. The Uri is cast but never read.
        boolean hasPermission = (Boolean) obj;
        Uri uri = (Uri) obj2;
        String str = this.tag;
        ArrayList arrayList = this.items;
        AppUtils.logMessage("[MOVE-COPY-TRACE][" + str + "] permission result=" + hasPermission + " destination=" + this.destination + " total=" + arrayList.size() + " tid=" + Thread.currentThread().getId());
        ProgressDialog3 progressDialog3 = this.dialog;
        if (hasPermission) {
            // trimEnd strips every trailing slash, so "/storage/emulated/0/DCIM//" becomes
            // "/storage/emulated/0/DCIM" before it is logged and passed on.
            String source = kotlin.text.StringsKt.trimEnd(this.sourcePath, new char[]{'/'});
            int size = arrayList.size();
            long id = Thread.currentThread().getId();
            StringBuilder sbF =
                    StringFormatter.buildStringBuilder(
                            "[MOVE-COPY-TRACE][", str, "] call copyMoveFilesToAddDialog source=", source, " destination=");
            sbF.append(this.destination);
            sbF.append(" total=");
            sbF.append(size);
            sbF.append(" isCopy=");
            sbF.append(this.isCopy);
            sbF.append(" tid=");
            sbF.append(id);
            AppUtils.logMessage(sbF.toString());
            String str5 = this.destination;
            String trimmedSource = kotlin.text.StringsKt.trimEnd(this.sourcePath, new char[]{'/'});
            BaseSimpleActivity baseSimpleActivity = this.activity;
            baseSimpleActivity.copyMoveFilesToAddDialog(
                    progressDialog3,
                    arrayList,
                    trimmedSource,
                    str5,
                    this.isCopy,
                    true,
                    AppDatabases.getPreferences(baseSimpleActivity).copyMoveFlag, // as twin dispatch7.CopyMoveResultHandler
                    this.onDone);
        } else {
            // On denial nothing is copied or moved and onDone is not called; only the dialog is
            // closed.
            progressDialog3.dismiss();
        }
        return UnitValue.INSTANCE;
    }
}
