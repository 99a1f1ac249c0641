package app.dispatch7;

import kotlin.Unit;

import models.FileDirItem;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;

import kotlin.jvm.functions.Function2;
import functions.FilterPredicate;

import app.settings.ErrorReporter;

import app.util5.DeleteFileAction;

// Mode 0 reacts to the boolean in the second argument; other modes start a delete when the first argument is true.
public final class PermissionCallback implements Function2 {
    public final int mode;
    public final BaseStorageAccessActivity activity;
    public final FileDirItem folder;
    public final FilterPredicate callback;
    public final boolean flag;

    public PermissionCallback(BaseStorageAccessActivity activity, FileDirItem folder, boolean flag, FilterPredicate callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.folder = folder;
        this.flag = flag;
        this.callback = callback;
    }

    /**
     * Mode 0 reads the second argument and other modes read the first. Either must be a Boolean,
     * or unboxing throws.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (mode) {
            case 0: {
                if ((Boolean) second) {
                    // Mode 0 needs the activity to be a BaseSimpleActivity, or the cast throws.
                    BaseSimpleActivity activity = (BaseSimpleActivity) this.activity;
                    // The counter is updated on every success, before either branch.
                    // left out: ScanCounter.updateCounter(context, path), which exists nowhere (README)
                    // With flag set, the callback is handed to MediaAction on the UI thread
                    // instead of being called here.
                    if (flag) {
                        ErrorReporter.runOnUiThread(new MediaAction(activity, 1, folder, callback));
                    } else {
                        FilterPredicate filterPredicate = callback;
                        if (filterPredicate != null) {
                            filterPredicate.invoke(true);
                        }
                    }
                } else {
                    FilterPredicate filterPredicate = callback;
                    if (filterPredicate != null) {
                        filterPredicate.invoke(false);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // When the first argument is false, nothing runs and the callback is never called.
                if ((Boolean) first) {
                    ErrorReporter.runOnUiThread(new DeleteFileAction(activity, folder, flag, (kotlin.jvm.functions.Function1) callback));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
