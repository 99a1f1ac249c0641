/*
 * Reacts to a storage access answer for a folder item. When access is granted, it builds a
 * LoadAndShowAction for the activity, the FolderItem, the file and the path, and hands it to
 * ErrorLogger.execute. The result callback and the failure callback both go to that action. A
 * refusal does nothing, so neither callback is called.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import android.net.Uri;

import java.io.File;

import app.events.ErrorLogger;
import app.gallery.model.FolderItem;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

public final class GrantUriCallback implements kotlin.jvm.functions.Function2 {
    public final BaseSimpleActivity activity;
    public final FolderItem helper;
    public final File file;
    public final String path;
    public final kotlin.jvm.functions.Function1 callback;
    public final kotlin.jvm.functions.Function0 onFailure;

    public GrantUriCallback(BaseSimpleActivity activity, FolderItem helper, File file, String path, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 onFailure) {
        this.activity = activity;
        this.helper = helper;
        this.file = file;
        this.path = path;
        this.callback = callback;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean granted = (Boolean) obj;
        Uri uri = (Uri) obj2;
        if (granted) {
            File file = this.file;
            kotlin.jvm.functions.Function1 function1 = callback;
            kotlin.jvm.functions.Function0 function0 = onFailure;
            BaseSimpleActivity baseSimpleActivity = activity;
            FolderItem folderItem = helper;
            // The action receives the same FolderItem, file and path this callback was made for,
            // so it works on the folder whose access was just granted.
            LoadAndShowAction loadAction = new LoadAndShowAction(baseSimpleActivity, folderItem, file, path, function1, function0);
            ErrorLogger.execute(loadAction);
        }
        return kotlin.Unit.INSTANCE;
    }
}
