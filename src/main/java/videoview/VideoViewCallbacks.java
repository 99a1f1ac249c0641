package videoview;

/**
 * Callback interfaces used by the video views.
 */
public interface VideoViewCallbacks {

    interface CompletionListener { void onCompletion(); }
    interface ProgressListener { void onProgress(int positionMillis); }
    /**
     * Receives the view that changed, so one listener can serve several views.
     */
    interface SizeChangedListener {
        void onSizeChanged(VideoViewBase view, int width, int height);
    }
    /** The video's pixel size and sample aspect ratio became known. */
    interface VideoSizeListener {
        void onVideoSizeChanged(VideoViewCallbacks player, int width, int height, int sarNum, int sarDen);
    }
    interface PlaybackListener {}
    interface ViewAttachListener { void attach(VideoViewCallbacks view); }
    interface StateListener {}
}
