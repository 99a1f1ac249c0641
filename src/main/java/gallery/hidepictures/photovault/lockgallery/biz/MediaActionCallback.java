/*
 * Handles the (granted, uri) result of a storage-access request in one of two modes fixed by the
 * constructor used. In delete mode a grant posts a DeleteTask kind 2 through
 * ErrorReporter.runOnUiThread, and a denial notifies the DeleteProgressCallback on the UI thread
 * and logs the path. In copy/move mode a grant starts CopyMoveFilesAction for MediaListActivity,
 * and a denial does nothing. The uri argument is not used in either mode.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import app.dispatch6.MiscTaskRunnable;

import android.app.Activity;
import android.net.Uri;

import gallery.hidepictures.photovault.lockgallery.biz.list.CopyMoveFilesAction;
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import java.util.ArrayList;

import kotlin.Unit;
import app.settings.ErrorReporter;
import app.dispatch7.DeleteTask;

public final class MediaActionCallback implements functions.BiFunction {
    /**
     * Set only by the constructors, to 0 or 1; the remaining fields hold different types depending
     * on it.
     */
    public final int mode;
    public final BaseStorageAccessActivity host;
    public final Object list;
    public final String path;
    public final Object extra;

    /**
     * Delete mode: list holds the DeleteHelper and extra holds the per-path
     * DeleteProgressCallback.
     */
    public MediaActionCallback(BaseStorageAccessActivity host, String path, DeleteHelper list, DeleteProgressCallback extra) {
        this.mode = 0;
        this.host = host;
        this.path = path;
        this.list = list;
        this.extra = extra;
    }

    /**
     * Copy/move mode: list holds the file list, and the two strings go to path and extra in that
     * order.
     */
    public MediaActionCallback(MediaListActivity list, ArrayList list2, String str, String str2) {
        this.mode = 1;
        this.host = list;
        this.list = list2;
        this.path = str;
        this.extra = str2;
    }

    @Override
    public final Object invoke(Object grantedValue, Object uriValue) {
        // Every mode other than 0 takes the default branch, which is the copy/move handling.
        switch (this.mode) {
            case 0: {
                boolean granted = (boolean) grantedValue;
                Uri uri = (Uri) uriValue;
                final Activity activity = this.host;
                String path = this.path;
                final DeleteProgressCallback progressDialog = (DeleteProgressCallback) this.extra;
                if (granted) {
                    DeleteHelper state = (DeleteHelper) this.list;
                    ErrorReporter.runOnUiThread((kotlin.jvm.functions.Function0) new DeleteTask(state, activity, path, progressDialog, 2));
                } else {
                    // A denial still reaches the same progress callback, through MiscTaskRunnable
                    // kind 10, so the refusal for this path is reported back through it as well as
                    // logged.
                    activity.runOnUiThread(new MiscTaskRunnable(progressDialog, 10));
                    LogUtils.log("DeleteHelper: 用户拒绝 SAF 权限，文件删除失败: " + path);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean granted = (boolean) grantedValue;
                Uri uri = (Uri) uriValue;

                int companionMarker = MediaListActivity.companionMarker;

                // A denial in copy/move mode returns without any callback or log.
                if (granted) {
                    final ArrayList files = (ArrayList) this.list;
                    final MediaListActivity activity = (MediaListActivity) this.host;
                    String str = this.path;
                    String str2 = (String) this.extra;
                    ErrorReporter.runOnUiThread((kotlin.jvm.functions.Function0) new CopyMoveFilesAction(activity, files, str, str2));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
