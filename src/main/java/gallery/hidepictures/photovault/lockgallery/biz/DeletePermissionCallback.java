/*
 * Callback that receives a grant flag and a Uri; the Uri is never read. Its two constructors pick
 * the mode and decide what data and extra hold. In mode 0, a grant runs FileDeleteAction for the
 * path in the background through ErrorLogger. A refusal posts a DispatchRunnable with the progress
 * callback to the UI thread and logs the path.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import android.net.Uri;

import app.callbacks2.DispatchRunnable;
import app.events.ErrorLogger;
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity;
import logging.Logger2;

import java.util.ArrayList;

public final class DeletePermissionCallback implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final BaseActivity activity;
    public final String path;
    /**
     * data and extra are typed by mode. In mode 0 they hold the DeleteHelper and the
     * DeleteProgressCallback; in mode 1 they hold the list and the second string.
     */
    public final Object data;
    public final Object extra;

    public DeletePermissionCallback(DeleteProgressCallback deleteProgressCallback, DeleteHelper deleteHelper, BaseActivity baseActivity, String str) {
        this.mode = 0;
        this.activity = baseActivity;
        this.path = str;
        this.data = deleteHelper;
        this.extra = deleteProgressCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BaseActivity baseActivity = this.activity;
        Object extra = this.extra;
        Object data = this.data;
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        Uri uri = (Uri) obj2;
        switch (this.mode) {
            case 0: {
                DeleteProgressCallback deleteProgressCallback = (DeleteProgressCallback) extra;
                String str = this.path;
                if (zBooleanValue) {
                    DeleteHelper deleteHelper = (DeleteHelper) data;
                    // FileDeleteAction receives the same progress callback, helper, activity and
                    // path, so the granted path continues with the callback it started with.
                    ErrorLogger.execute(new FileDeleteAction(deleteProgressCallback, deleteHelper, baseActivity, str));
                } else {
                    baseActivity.runOnUiThread(new DispatchRunnable(deleteProgressCallback, 13));
                    Logger2.log("DeleteHelper: 用户拒绝 SAF 权限，文件删除失败: " + str);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int sentinel = MediaListActivity.sentinel;
                if (zBooleanValue) {
                    ArrayList arrayList = (ArrayList) data;
                    String str = this.path;
                    String str2 = (String) extra;
                    MediaListActivity mediaListActivity = (MediaListActivity) baseActivity;
                    // Its follow-up (MediaListAction2 kind 0) exists nowhere, and mode 1's only caller,
                    // DelayedOpenTask, is kept out (keep-BIZ.txt), so nothing more runs here.
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Mode 1 constructor, taking a MediaListActivity, a list and two strings.
     */
    public DeletePermissionCallback(MediaListActivity mediaListActivity, ArrayList arrayList, String str, String str2) {
        this.mode = 1;
        this.activity = mediaListActivity;
        this.data = arrayList;
        this.path = str;
        this.extra = str2;
    }
}
