package videoview;

/**
 * Base class of the video views that holds their listeners.
 */
public abstract class VideoViewBase implements VideoViewCallbacks {

    /**
     * Each listener may be null. A null size listener makes dispatchSizeChanged a no-op.
     */
    public VideoSizeListener completionListener;
    public ViewAttachListener preparedListener;
    public SizeChangedListener sizeListener;
    public ProgressListener seekListener;

    // Notifies the size listener; returns false when none is set.
    public final boolean dispatchSizeChanged(int width, int height) {
        SizeChangedListener listener = sizeListener;
        if (listener != null) {
            listener.onSizeChanged(this, width, height);
            return true;
        }
        return false;
    }
}
