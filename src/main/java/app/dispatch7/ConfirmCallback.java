/*
 * Holds a copy request until a yes/no answer arrives. A true answer hands every stored value, in
 * the same order, to a mode-0 DeferredTask that runs on the UI thread. Any other answer does
 * nothing.
 */
package app.dispatch7;

import kotlin.Unit;

import models.FileDirItem;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

import functions.FilterPredicate;

import app.settings.ErrorReporter;

// Starts the deferred copy task when invoked with true.
public final class ConfirmCallback implements FilterPredicate {
    public final BaseSimpleActivity activity;
    public final String source;
    public final String destination;
    public final String label;
    public final boolean isCopy;
    public final long size;
    public final FileDirItem item;
    public final MediaAction onDone;
    public final boolean keepOriginal;

    public ConfirmCallback(BaseSimpleActivity activity, String source, String destination, String label, boolean isCopy, long size, FileDirItem item, MediaAction onDone, boolean keepOriginal) {
        this.activity = activity;
        this.source = source;
        this.destination = destination;
        this.label = label;
        this.isCopy = isCopy;
        this.size = size;
        this.item = item;
        this.onDone = onDone;
        this.keepOriginal = keepOriginal;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is cast and unboxed, so a null or non-Boolean value throws here instead of
        // counting as false.
        if ((Boolean) o) {
            // size is passed along, but the DeferredTask constructor does not keep it.
            ErrorReporter.runOnUiThread((kotlin.jvm.functions.Function0) new DeferredTask(activity, source, destination, label, isCopy, size, item, onDone, keepOriginal));
        }
        return Unit.INSTANCE;
    }
}
