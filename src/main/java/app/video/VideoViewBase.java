package app.video;

import androidx.appcompat.widget.XVideoView$a;
import androidx.appcompat.widget.XVideoView$b;
import androidx.appcompat.widget.XVideoView$d;
import androidx.appcompat.widget.XVideoView$e;

public abstract class VideoViewBase implements MediaPlayerInterface {
    public XVideoView$b preparedListener;
    public XVideoView$a completionListener;
    public XVideoView$e errorListener;
    public XVideoView$d videoSizeListener;

    /**
     * Returns false when no size listener is set, true after forwarding width and height to it.
     */
    public final boolean dispatchVideoSize(int width, int height) {
        // Read into a local once so the null check and the call use the same listener.
        final VideoSizeListener l = this.videoSizeListener;
        if (l == null) {
            return false;
        }
        l.onVideoSizeChanged(this, width, height);
        return true;
    }
}
