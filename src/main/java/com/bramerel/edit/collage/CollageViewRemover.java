package com.bramerel.edit.collage;

/**
 * Removes the binding's collageView from its container, reading both from the activity only when
 * run.
 */
public final class CollageViewRemover implements Runnable {
    public final CollageActivity activity;

    public CollageViewRemover(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CollageActivity activity = this.activity;
        activity.getBinding().container.removeView(activity.getBinding().collageView);
    }
}
