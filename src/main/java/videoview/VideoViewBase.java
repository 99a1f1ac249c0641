package videoview;

import androidx.appcompat.widget.XVideoView$a;
import androidx.appcompat.widget.XVideoView$b;
import androidx.appcompat.widget.XVideoView$d;
import androidx.appcompat.widget.XVideoView$e;

/**
 * Base class of the video views that holds their listeners.
 */
public abstract class VideoViewBase implements VideoViewCallbacks {

    /**
     * Each listener may be null. A null size listener makes dispatchSizeChanged a no-op.
     */
    public XVideoView$a completionListener;
    public XVideoView$b preparedListener;
    public XVideoView$d sizeListener;
    public XVideoView$e seekListener;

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
