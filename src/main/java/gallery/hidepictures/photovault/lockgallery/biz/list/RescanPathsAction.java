/*
 * Empty-folder import step that logs a rescan marker, then passes the given file paths, with the
 * value 12, to ActivityUtilsKt.processPaths for the activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import app.dispatch7.ActivityUtilsKt;
import kotlin.Unit;
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog;
import of.Callback;

import java.util.ArrayList;

public final class RescanPathsAction implements Callback {
    public final MediaListActivity activity;
    public final ArrayList files;

    public RescanPathsAction(MediaListActivity activity, ArrayList files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public final Object invoke() {
        MediaListActivity bundle = activity;
        // The media_empty_import prefix matches the log in CopyMoveFilesAction, so both import
        // steps can be traced together.
        DebugLog.logIfDebug(bundle.getTag() + " media_empty_import-rescanPaths");
        ActivityUtilsKt.processPaths(bundle, files, 12);
        return Unit.INSTANCE;
    }
}
