/*
 * Touch listener that logs each event, conditionally forwards it to the fragment, and always feeds
 * it to a gesture detector.
 */
package gallery.hidepictures.photovault.lockgallery.ss.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils;

public final class GalleryTouchListener implements View.OnTouchListener {
    public final GalleryFragment fragment;
    public final GestureDetector gestureDetector;

    public GalleryTouchListener(GalleryFragment galleryFragment, GestureDetector gestureDetector) {
        this.fragment = galleryFragment;
        this.gestureDetector = gestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final GalleryFragment galleryFragment = this.fragment;
        AppUtils.logEvent(galleryFragment.tag + " viewBinding.videoSurfaceFrame touch : " + motionEvent.getAction());
        // Forwarding happens only when the controller's V.e reads exactly 1.0f; any other float
        // value skips handleEvent.
        if (galleryFragment.getViewBinding().videoSurfaceFrame.getController().V.e == 1.0f) {
            AppUtils.logEvent(galleryFragment.tag + " video_surface_frame handleEvent");
            galleryFragment.handleEvent(motionEvent);
        }
        this.gestureDetector.onTouchEvent(motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the detector.
        return false;
    }
}
