/*
 * Wraps the platform MediaPlayer as a playback engine: the constructor routes its prepared, error
 * and info callbacks into the listener slots of AbstractMediaPlayer, and once released every
 * public method here answers 0 or false or does nothing.
 */
package mediaplayer;

import android.media.MediaPlayer;
import android.view.Surface;

/**
 * The platform MediaPlayer as an engine of XVideoView: its prepared, error and info events go out
 * through the listener slots of AbstractMediaPlayer.
 */
public final class AndroidMediaPlayer extends AbstractMediaPlayer {
    public final MediaPlayer internalMediaPlayer = new MediaPlayer();
    private boolean released;

    public AndroidMediaPlayer() {
        internalMediaPlayer.setOnPreparedListener(mp -> notifyPrepared());
        internalMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            notifyError(what);
            // True marks the error as handled; with no error listener the platform gets false and
            // goes on to send its completion callback.
            return errorListener != null;
        });
        internalMediaPlayer.setOnInfoListener((mp, what, extra) -> notifyInfo(what, extra));
    }

    public int getVideoWidth() {
        return released ? 0 : internalMediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return released ? 0 : internalMediaPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        try {
            // The platform throws IllegalStateException in some states, such as after an error;
            // that reads as not playing.
            return !released && internalMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (!released) {
            internalMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float volume) {
        if (!released) {
            internalMediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        // The flag is set and the listeners are dropped before reset, so nothing from the teardown
        // reaches the view.
        released = true;
        resetListeners();
        internalMediaPlayer.reset();
        internalMediaPlayer.release();
    }
}
