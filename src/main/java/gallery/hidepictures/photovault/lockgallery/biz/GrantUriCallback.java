package gallery.hidepictures.photovault.lockgallery.biz;

import android.net.Uri;

import java.io.File;

import app.events.ErrorLogger;
import app.gallery.model.FolderItem;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

public final class GrantUriCallback implements Xd.p_2 {
    public final BaseSimpleActivity activity;
    public final FolderItem helper;
    public final File file;
    public final String path;
    public final Xd.l_2 callback;
    public final Xd.a_2 onFailure;

    public GrantUriCallback(BaseSimpleActivity activity, FolderItem helper, File file, String path, Xd.l_2 callback, Xd.a_2 onFailure) {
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
            Xd.l_2 function1 = callback;
            Xd.a_2 function0 = onFailure;
            BaseSimpleActivity baseSimpleActivity = activity;
            FolderItem folderItem = helper;
            LoadAndShowAction loadAction = new LoadAndShowAction(baseSimpleActivity, folderItem, file, path, function1, function0);
            ErrorLogger.execute(loadAction);
        }
        return kotlin.Unit.INSTANCE;
    }
}
