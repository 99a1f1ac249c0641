/*
 * Empty-folder import step that copies or moves the given files into a destination folder. invoke
 * logs the start, strips trailing slashes from the destination path, and reads the
 * temporarily-show-hidden preference. It then hands everything to the activity's
 * copyMoveFilesToAddDialog, together with a MoveFilesCallback built from the same activity and
 * file list.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import app.dispatch7.AppDatabases;
import kotlin.Unit;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog;
import of.Callback;

import java.util.ArrayList;

public final class CopyMoveFilesAction implements Callback {
    public final MediaListActivity activity;
    public final ArrayList files;
    public final String destinationPath;
    public final String folderName;

    public CopyMoveFilesAction(MediaListActivity activity, ArrayList files, String destinationPath, String folderName) {
        this.activity = activity;
        this.files = files;
        this.destinationPath = destinationPath;
        this.folderName = folderName;
    }

    @Override
    public final Object invoke() {
        MediaListActivity activity = this.activity;
        DebugLog.logIfDebug(activity.getTag() + " media_empty_import-begin-copyMoveFilesTo");
        // trimEnd drops every trailing '/', so '/storage/Pics//' becomes '/storage/Pics' and the
        // path passed on never ends in a separator.
        String destination = kotlin.text.StringsKt.trimEnd(destinationPath, new char[]{'/'});
        // The preference is read on each invoke, so a change made between calls is picked up.
        AppSettings settings = AppDatabases.getPreferences(activity);
        // The finish step of the empty-folder import (as BindingProvider kind 0 passes it).
        MoveFilesCallback callback =
                new MoveFilesCallback(activity, files);

        activity.copyMoveFilesToAddDialog(
                null,
                files,
                destination,
                folderName,
                false,
                true,
                settings.getTemporarilyShowHidden(),
                callback
        );
        return Unit.INSTANCE;
    }
}
