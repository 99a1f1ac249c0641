/*
 * Completion handler for a two-argument result that dismisses the progress dialog and, when the
 * Boolean result is true, builds a DeleteHelper, registers it as a lifecycle observer on the
 * activity and asks it to confirm deletion of the paths with the stored callback. The uri argument
 * is ignored, and a false result only closes the dialog.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog3;

import java.util.List;

public final class ObserverSetupCallback implements functions.BiFunction {
    public final ProgressDialog3 dialog;
    public final BaseSimpleActivity activity;
    public final DeleteBean presenter;
    public final List paths;
    public final of.Callback callback;

    public ObserverSetupCallback(ProgressDialog3 dialog, BaseSimpleActivity activity, DeleteBean presenter,
                          List paths, of.Callback callback) {
        this.dialog = dialog;
        this.activity = activity;
        this.presenter = presenter;
        this.paths = paths;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object result, Object uri) {
        boolean res =  ((Boolean) result).booleanValue();
        dialog.dismissDialog();
        if (res) {
            DeleteHelper helper = new DeleteHelper(this.activity, this.presenter);
            // Registered before confirmDelete, so the helper is attached to the lifecycle before
            // the prompt begins.
            this.activity.getLifecycle().addObserver(helper);
            helper.confirmDelete(this.paths, null, this.callback);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

}
