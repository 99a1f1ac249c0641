/*
 * Result handler for a two-argument callback. When the Boolean result is true, it posts a
 * LoadListAction, built from the activity, folder, file, name, predicate and completion callback,
 * to the UI thread through ErrorReporter.runOnUiThread. A false result schedules nothing, so
 * neither passed callback runs from here, and the uri argument is not used.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import kotlin.Unit;

import app.gallery.model.FolderItem;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

import app.settings.ErrorReporter;

import java.io.File;

public final class ProcessFileCallback implements functions.BiFunction {
    public final BaseSimpleActivity activity;
    public final FolderItem folder;
    public final File file;
    public final String name;
    public final app.callback.FilterPredicate callback;
    public final app.callback.Callback onDone;

    public ProcessFileCallback(BaseSimpleActivity activity, FolderItem folder, File file, String name,
                        app.callback.FilterPredicate callback, app.callback.Callback onDone) {
        this.activity = activity;
        this.folder = folder;
        this.file = file;
        this.name = name;
        this.callback = callback;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object result, Object uri) {
        // A non-Boolean result throws ClassCastException before anything is scheduled.
        boolean isSuccess = ((Boolean) result).booleanValue();

        if (isSuccess) {
            kotlin.jvm.functions.Function0 action = new LoadListAction(activity, folder, file, name, callback, onDone);
            ErrorReporter.runOnUiThread(action);
        }

        return Unit.INSTANCE;
    }

}
