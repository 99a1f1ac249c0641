package mediaplayer;

import androidx.appcompat.widget.XVideoView;

/**
 * Listener plumbing shared by the engines: each callback has one slot, set by the view that drives
 * the engine and cleared on release.
 */
public abstract class AbstractMediaPlayer implements MediaPlayerInterface {
    public MediaPlayerInterface.OnPreparedListener preparedListener;
    public MediaPlayerInterface.ErrorListener errorListener;
    public MediaPlayerInterface.InfoListener infoListener;
    /** The view that takes the video size (and resizes its render view) when the engine reports it. */
    public XVideoView videoSizeListener;

    public final void setOnPreparedListener(MediaPlayerInterface.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public final void setOnErrorListener(MediaPlayerInterface.ErrorListener listener) {
        this.errorListener = listener;
    }

    public final void setOnInfoListener(MediaPlayerInterface.InfoListener listener) {
        this.infoListener = listener;
    }

    public final void setVideoSizeListener(XVideoView view) {
        this.videoSizeListener = view;
    }

    /** Drops every listener, so a released engine can no longer reach its view. */
    public final void resetListeners() {
        this.preparedListener = null;
        this.errorListener = null;
        this.infoListener = null;
        this.videoSizeListener = null;
    }

    public final void notifyPrepared() {
        MediaPlayerInterface.OnPreparedListener listener = this.preparedListener;
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    public final void notifyError(int what) {
        MediaPlayerInterface.ErrorListener listener = this.errorListener;
        if (listener != null) {
            listener.onError(what);
        }
    }

    /** Returns false when no info listener is set. */
    public final boolean notifyInfo(int what, int extra) {
        MediaPlayerInterface.InfoListener listener = this.infoListener;
        if (listener == null) {
            return false;
        }
        listener.onInfo(this, what, extra);
        return true;
    }
}
