/*
 * Receives a boolean result and decides how a folder delete goes on. A true result, or an empty
 * selection, starts DeleteHelper.launchDeleteFolders at once. Otherwise a StorageSpaceChecker is
 * built for the selected items and run on the UI thread through ErrorReporter, with an
 * OnPermissionResult that carries the same helper, paths, items, selection and callback forward.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import kotlin.Unit;

import app.settings.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

public final class ConditionalDeleteCallback implements functions.FilterPredicate {
    public final DeleteHelper helper;
    public final List paths;
    public final ArrayList items;
    public final ArrayList selected;
    public final of.Callback callback;

    public ConditionalDeleteCallback(DeleteHelper helper, List paths, ArrayList items, ArrayList selected, of.Callback callback) {
        this.helper = helper;
        this.paths = paths;
        this.items = items;
        this.selected = selected;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object tmp) {

        // tmp must be a Boolean; any other type throws ClassCastException before either branch
        // runs.
        if (((Boolean) tmp).booleanValue()) {
            helper.launchDeleteFolders(true, paths, items, selected, (kotlin.jvm.functions.Function0) callback);
        } else {
            if (selected.isEmpty()) {
                helper.launchDeleteFolders(true, paths, items, selected, (kotlin.jvm.functions.Function0) callback);
            } else {
                // The checker gets the helper's activity as well as the helper itself, so the
                // later step can resume the delete with the same lists.
                StorageSpaceChecker jobRunnable = new StorageSpaceChecker(selected,
                        helper.getActivity(), new OnPermissionResult(helper, paths, items, selected, callback),helper);
                ErrorReporter.runOnUiThread(jobRunnable);
            }
        }
        return Unit.INSTANCE;
    }

}
