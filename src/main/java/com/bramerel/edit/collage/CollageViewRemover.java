package com.bramerel.edit.collage;

/**
 * Removes the binding's GL texture view from its container, reading both from the activity only
 * when run.
 */
public final class CollageViewRemover implements Runnable {
    public final CollageActivity activity;

    public CollageViewRemover(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CollageActivity activity = this.activity;
        // The view removed is the GL texture view, which is only there to read the GL limits
        // (GLSurfaceRenderer posts this once its surface is created); its container is its parent.
        ((android.view.ViewGroup) activity.getBinding().glTextureView.getParent()).removeView(activity.getBinding().glTextureView);
    }
}
