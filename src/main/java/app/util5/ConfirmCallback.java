/*
 * Reacts to a yes/no answer that arrives as a Boolean through invoke. On yes it calls
 * ActivityKtKt.renameFileUpR with the stored activity, path, name, path list, a true flag and the
 * editor callback. On no it posts a DispatchRunnable, built from that callback with code 16, to
 * the activity's UI thread. The constructor fixes all five values in final fields, so each
 * instance answers one fixed request.
 */
package app.util5;

import java.util.ArrayList;

import functions.FilterPredicate;

import kotlin.Unit;

import dispatch.DispatchRunnable;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityKtKt;

public final class ConfirmCallback implements FilterPredicate {
    public final BaseSimpleActivity activity;
    public final String path;
    public final String name;
    public final ArrayList paths;
    public final com.lanbetec.photoeditor.view.EditorCallback2 callback;

    public ConfirmCallback(BaseSimpleActivity baseSimpleActivity, String str, String str2, ArrayList arrayList, com.lanbetec.photoeditor.view.EditorCallback2 editorCallback2) {
        this.activity = baseSimpleActivity;
        this.path = str;
        this.name = str2;
        this.paths = arrayList;
        this.callback = editorCallback2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; any other value fails the cast or the unboxing
        // with an exception.
        boolean confirmed = ((Boolean) obj).booleanValue();
        com.lanbetec.photoeditor.view.EditorCallback2 editorCallback2 = this.callback;
        BaseSimpleActivity baseSimpleActivity = this.activity;
        if (confirmed) {
            // On confirmation the editor callback is passed on to renameFileUpR rather
            // than invoked here.
            ActivityKtKt.renameFileUpR(baseSimpleActivity, this.path, this.name, this.paths, true, editorCallback2);
        } else {
            // runOnUiThread runs the runnable at once if the caller is already on the main thread,
            // and otherwise queues it there.
            baseSimpleActivity.runOnUiThread(new DispatchRunnable(editorCallback2, 16));
        }
        return Unit.INSTANCE;
    }
}
