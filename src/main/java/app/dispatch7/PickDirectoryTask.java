/*
 * Opens a directory picker for a set of selected items. It bundles the activity, selection, title,
 * hidden-files flag, start path and onPicked callback into a RecycleItemAction. That action
 * becomes the listener of a new PickDirectoryDialog built with the same start path, flag and mode.
 */
package app.dispatch7;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickDirectoryDialog;

import java.util.ArrayList;

import app.functions.Callback2;

// Opens the directory picker for the selected items.
public final class PickDirectoryTask implements Runnable {
    public final BaseSimpleActivity activity;
    public final String startPath;
    public final boolean showHidden;
    public final int mode;
    public final ArrayList selected;
    public final String title;
    public final Callback2 onPicked;

    public PickDirectoryTask(BaseSimpleActivity activity, String startPath, boolean showHidden, int mode, ArrayList selected, String title, Callback2 onPicked) {
        this.activity = activity;
        this.startPath = startPath;
        this.showHidden = showHidden;
        this.mode = mode;
        this.selected = selected;
        this.title = title;
        this.onPicked = onPicked;
    }

    @Override
    public final void run() {
        BaseSimpleActivity currentDialog = this.activity;
        RecycleItemAction listener = new RecycleItemAction(activity, selected, title, showHidden, startPath, onPicked);
        String path = startPath;
        boolean hidden = showHidden;
        int pickMode = mode;
        // The dialog instance is not stored, so nothing here keeps a reference to it once run
        // returns.
        new PickDirectoryDialog(currentDialog, path, hidden, pickMode, listener);
    }
}
