/*
 * Touch listener for the video surface. It logs every event and passes it to the fragment's swipe
 * handling only while the gesture layout is at zoom 1. It feeds every event to the gesture
 * detector.
 */
package gallery.hidepictures.photovault.lockgallery.screens.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog;

public final class VideoSurfaceTouchListener implements View.OnTouchListener {
    public final VideoFragment fragment;
    public final GestureDetector gestureDetector;

    public VideoSurfaceTouchListener(VideoFragment videoFragment, GestureDetector gestureDetector) {
        this.fragment = videoFragment;
        this.gestureDetector = gestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        VideoFragment videoFragment = this.fragment;
        // The raw action code is logged for each event, zoomed or not.
        DebugLog.logError(videoFragment.getLogTag() + " viewBinding.videoSurfaceFrame touch : " + motionEvent.getAction());
        // Only forward the event while the view is not zoomed
        if (videoFragment.getBinding().gestureLayout.getController().getState().getZoom() == 1.0f) {
            DebugLog.logError(videoFragment.getLogTag() + " video_surface_frame handleEvent");
            // The page's swipe-down-to-close, as PhotoFragment's pages feed it (BaseMediaFragment).
            videoFragment.onTouchSwipe(motionEvent);
        }
        // The detector sees every event, so its gestures keep working while the view is zoomed.
        this.gestureDetector.onTouchEvent(motionEvent);
        // Returning false leaves the event unconsumed for the view's own handling.
        return false;
    }
}
