/*
 * Layout listener that calls g() on the video surface frame's controller after each layout change.
 */
package gallery.hidepictures.photovault.lockgallery.ss.fragments;

import android.view.View;

public final class VideoLayoutListener implements View.OnLayoutChangeListener {
    public final GalleryFragment fragment;

    public VideoLayoutListener(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // The old and new bounds are ignored, so every notification triggers the call.
        this.fragment.getViewBinding().videoSurfaceFrame.getController().g();
    }
}
