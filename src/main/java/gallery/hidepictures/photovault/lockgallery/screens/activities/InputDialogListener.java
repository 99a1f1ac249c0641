package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.DeleteRunnable;
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;

/**
 * The name ShareOrDeleteAction posts to the UI thread for its kind 1: the same step as
 * ui.activities.DeleteRunnable, which OpenFileAction kind 1 posts with the same (activity, path,
 * kind) in the twin options-dialog flow (ShowCurrentCallback). Kind 1 copies the current medium into
 * the folder at path.
 */
public final class InputDialogListener implements Runnable {
    private final DeleteRunnable step;

    public InputDialogListener(ViewPagerActivity activity, String path, int kind) {
        this.step = new DeleteRunnable(activity, path, kind);
    }

    @Override
    public void run() {
        step.run();
    }
}
