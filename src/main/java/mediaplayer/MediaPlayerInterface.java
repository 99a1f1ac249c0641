package mediaplayer;

import android.view.Surface;

/**
 * A playback engine behind XVideoView (the ExoPlayer-backed VideoPlayer, the platform
 * AndroidMediaPlayer), with the callbacks it reports through.
 */
public interface MediaPlayerInterface {

    boolean isPlaying();

    void setSurface(Surface surface);

    void setVolume(float volume);

    void release();

    /** The engine is ready to play (also sent again when it leaves a rebuffer). */
    interface OnPreparedListener {
        void onPrepared(MediaPlayerInterface mp);
    }

    /** Playback failed; what is the engine's error code. */
    interface ErrorListener {
        void onError(int what);
    }

    /** An info event (701/702 buffering start/end, 10001 rotation, ...). */
    interface InfoListener {
        void onInfo(MediaPlayerInterface mp, int what, int extra);
    }

    /** Playback went idle or ended. */
    interface StateListener {
        void onPlaybackStopped();
    }
}
