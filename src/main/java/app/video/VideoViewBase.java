/*
 * Holds listener slots for a player. dispatchVideoSize passes the width and height to the size
 * listener together with this view, returning false when none is set and true after calling it.
 */
package app.video;

public abstract class VideoViewBase implements MediaPlayerInterface {
    public PlayerListener preparedListener;
    public CompletionListener completionListener;
    public ErrorListener errorListener;
    public VideoSizeListener videoSizeListener;

    public final boolean dispatchVideoSize(int width, int height) {
        final VideoSizeListener l = this.videoSizeListener;
        if (l == null) {
            return false;
        }
        l.onVideoSizeChanged(this, width, height);
        return true;
    }
}
