package videoplayer;

import app.callbacks2.VideoFrameRenderedListener;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.widget.XVideoView;

import com.google.android.exoplayer2.F_2;
import com.google.android.exoplayer2.P_2;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Q_2;
import com.google.android.exoplayer2.S_2;
import com.google.android.exoplayer2.T;
import com.google.android.exoplayer2.h0_2;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.source.l_2;
import com.google.android.exoplayer2.u_2;
import com.google.android.exoplayer2.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.stats.GeneralUtils;

import video.player.VideoSurface;

import x6.k_2;

import mediaplayer.AbstractMediaPlayer;
import mediaplayer.MediaPlayerInterface;

import y6.C_2;
import y6.g_2;
import y6.j_2;

import z6.n_2;

/**
 * Wraps an ExoPlayer instance behind the app's media player interface; the player exists only
 * between prepare and release.
 */
public final class VideoPlayer
extends AbstractMediaPlayer {
    /**
     * Shared across instances, so every new player starts at the last volume set by any instance.
     */
    public static float volume = 1.0F;
    public final Context appContext;
    public x_2 player;
    public final LinkedList<MediaPlayerInterface.StateListener> listeners = new LinkedList();
    public PlayerListener listener;
    public int videoWidth;
    public int videoHeight;
    public String sourceUrl;

    public VideoPlayer(Context context) {
        // Keeps the application context so the player does not hold an activity alive.
        this.appContext = context.getApplicationContext();
        this.listener = new PlayerListener();
    }

    public final boolean isPlaying() {
        if (this.player == null) {
            return false;
        }
        // Only buffering (2) and ready (3) can count as playing; idle and ended return false at
        // once.
        int state = this.player.t();
        if (state != 2 && state != 3) {
            return false;
        }
        // Playing means ready, play-when-ready set, and suppression reason 0; buffering with
        // play-when-ready set still returns false.
        return this.player.t() == 3 && this.player.s() && this.player.u() == 0;
    }

    /**
     * Builds and starts the player for sourceUrl. Call at most once per release, and set sourceUrl
     * first, since it is parsed here.
     */
    public final void prepare(Context context) {
        if (this.player != null) {
            throw new IllegalStateException("can't prepare a prepared player");
        }
        q builder = new q(context);
        // The builder can be used only once; building twice trips this check.
        GeneralUtils.checkStateFlag(!builder.r);
        builder.r = true;
        this.player = new x_2(builder);
        PlayerListener listener = this.listener;
        listener.getClass();
        // Registers the inner listener so state, size and error events reach this wrapper.
        this.player.l.a(listener);
        Object defValue = y6.f_2.d;
        new w6.e_2(context);
        y6.f_2 parameters = new y6.f_2();
        this.player.r.T(parameters);
        k_2.a_2 dataSourceFactory = new k_2.a_2(context);
        I5.f_2 extractorsFactory = new I5.f_2();
        VideoFrameRenderedListener videoFrameRenderedListener = new VideoFrameRenderedListener(extractorsFactory, 9);
        com.google.android.exoplayer2.upstream.b_2 drmHttpDataSourceFactory = new com.google.android.exoplayer2.upstream.b_2();
        F_2 mediaItem = F_2.a(Uri.parse((String)this.sourceUrl));
        mediaItem.b.getClass();
        mediaItem.b.getClass();
        mediaItem.b.getClass();
        // 1048576 bytes, which is 1 MiB, is passed as the last argument to the source factory.
        l_2 mediaSourceFactory = new l_2(mediaItem, dataSourceFactory, videoFrameRenderedListener, com.google.android.exoplayer2.drm.c_2.a, drmHttpDataSourceFactory, 1048576);
        this.player.L();
        List list = Collections.singletonList(mediaSourceFactory);
        this.player.L();
        // Sets the single source with position reset, then prepares and starts playback as soon as
        // it is ready.
        this.player.E(list, true);
        this.player.B();
        this.player.F(true);
        // Applies the shared volume only now, because setVolume does nothing while player is null.
        this.setVolume(volume);
    }

    /**
     * Releases the player and removes the inner listener, then clears the URL and size so the
     * object can be prepared again.
     */
    public final void release() {
        if (this.player != null) {
            this.player.C();
            x_2 player_2 = this.player;
            PlayerListener listener = this.listener;
            player_2.L();
            listener.getClass();
            j_2 actionHolder = player_2.l;
            actionHolder.f();
            // Marks the matching entry released and flushes any pending event before removing it;
            // player becomes null only once the loop ends.
            Iterator<j_2.c_2> iterator = actionHolder.d.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    this.player = null;
                    break;
                }
                j_2.c_2 entry = iterator.next();
                if (!entry.a.equals((Object)listener)) continue;
                entry.d = true;
                if (entry.c) {
                    entry.c = false;
                    g_2 flagSet = entry.b.b();
                    Object listenerItem = entry.a;
                    actionHolder.c.e(listenerItem, flagSet);
                }
                actionHolder.d.remove(entry);
            }
        }
        this.sourceUrl = null;
        this.videoWidth = 0;
        this.videoHeight = 0;
    }

    /**
     * Has no effect before prepare; a surface set earlier is not stored.
     */
    public final void setSurface(Surface surface) {
        if (this.player != null) {
            this.player.H(surface);
        }
    }

    public final void setVolume(float volume) {
        if (this.player == null) {
            return;
        }
        this.player.L();
        // Clamps to 0..1, so 1.5 is applied as 1.0, but the static volume keeps the raw 1.5.
        float new_volume = C_2.i((float)volume, (float)0.0f, (float)1.0f);
        // Skips the renderer message and the event when the clamped value has not changed.
        if (player.S != new_volume) {
            player.S = new_volume;
            // The renderer gets the volume scaled by the audio focus factor; at a factor of 0.2
            // and volume 0.5 it receives 0.1.
            player.D(1, 2, Float.valueOf((float)(new_volume * player.y.f)));
            player.l.e(22, new u_2(new_volume));
        }
        VideoPlayer.volume = volume;
    }

    /**
     * Turns player events into this class's error, size, info and prepared callbacks; all other
     * events are ignored.
     */
    public final class PlayerListener
    implements S_2 {
        /**
         * Set on buffering so the next ready or ended state can send the matching buffering-end
         * info.
         */
        public boolean wasBuffering;

        public PlayerListener() {
            this.wasBuffering = false;
        }

        @Override
        public final void A(int periodIndex, int mediaItemIndex) {
        }

        @Override
        public final void D(boolean isPlaying) {
        }

        @Override
        public final void F(PlaybackException error) {
            // Every playback error is reported with the same code 1, whatever its cause.
            MediaPlayerInterface.ErrorListener listener = VideoPlayer.this.errorListener;
            if (listener != null) {
                listener.onError(1);
            }
        }

        @Override
        public final void G(Q_2 tracks) {
        }

        @Override
        public final void K(com.google.android.exoplayer2.l_2 mediaMetadata) {
        }

        @Override
        public final void L(int reason, T old, T new_position) {
        }

        @Override
        public final void M(com.google.android.exoplayer2.G_2 audioAttributes) {
        }

        @Override
        public final void N(V5.a_2 metadata) {
        }

        @Override
        public final void O(n_2 videoSize) {
            // Size is stored before any listener runs, so a callback can read it from the player.
            VideoPlayer.this.videoWidth = videoSize.a;
            VideoPlayer.this.videoHeight = videoSize.b;
            if (VideoPlayer.this.videoSizeListener != null) {
                XVideoView view = VideoPlayer.this.videoSizeListener.this$0;
                view.f = videoSize.a;
                view.g = videoSize.b;
                // Sets the aspect factors to 1:1 before they are passed to the surface.
                view.z = 1;
                view.A = 1;
                // A zero width or height skips resizing and layout.
                if (videoSize.a != 0 && videoSize.b != 0) {
                    View surfaceView = view.y;
                    if (surfaceView != null) {
                        ((VideoSurface)surfaceView).setSurfaceSize(videoSize.a, videoSize.b);
                        ((VideoSurface)view.y).setVideoSize(view.z, view.A);
                    }
                    view.requestLayout();
                }
            }
            // Rotation is reported only when it is positive.
            if (videoSize.c > 0) {
                VideoPlayer.this.notifyInfo(10001, videoSize.c);
            }
        }

        @Override
        public final void R(int playbackState, boolean playWhenReady) {
        }

        @Override
        public final void V(F_2 mediaItem, int playbackState) {
        }

        @Override
        public final void Y(P_2 playlistMetadata) {
        }

        @Override
        public final void Z(PlaybackException error) {
        }

        @Override
        public final void b(int timeoutMs) {
        }

        @Override
        public final void e(boolean isLoading) {
        }

        @Override
        public final void f(int repeatMode, boolean shuffleModeEnabled) {
        }

        @Override
        public final void i(float videoSize) {
        }

        @Override
        public final void j(int playbackState) {
            // Ready (3) after buffering also fires onPrepared, so it fires after every rebuffer,
            // not only the first load.
            if (this.wasBuffering) {
                switch (playbackState) {
                    case 4: {
                        VideoPlayer.this.notifyInfo(702, VideoPlayer.this.player.b());
                        this.wasBuffering = false;
                        break;
                    }
                    case 3: {
                        if (VideoPlayer.this.preparedListener != null) {
                            VideoPlayer.this.preparedListener.onPrepared(VideoPlayer.this);
                        }
                        VideoPlayer.this.notifyInfo(702, VideoPlayer.this.player.b());
                        this.wasBuffering = false;
                        break;
                    }
                }
            }
            switch (playbackState) {
                case 4: {
                    VideoPlayer.this.getClass();
                    // Iterates over a copy so a listener may add or remove itself during the
                    // callback.
                    ArrayList<MediaPlayerInterface.StateListener> copy = new ArrayList<>(VideoPlayer.this.listeners);
                    Iterator<MediaPlayerInterface.StateListener> iterator = copy.iterator();
                    while (true) {
                        if (!iterator.hasNext()) break;
                        MediaPlayerInterface.StateListener l = iterator.next();
                        l.onPlaybackStopped();
                    }
                    break;
                }
                case 1: {
                    VideoPlayer.this.getClass();
                    ArrayList<MediaPlayerInterface.StateListener> copy = new ArrayList<>(VideoPlayer.this.listeners);
                    Iterator<MediaPlayerInterface.StateListener> iterator = copy.iterator();
                    while (true) {
                        if (!iterator.hasNext()) break;
                        MediaPlayerInterface.StateListener l = iterator.next();
                        l.onPlaybackStopped();
                    }
                    break;
                }
                case 2: {
                    // 701 marks buffering start; 702 above marks its end, and both carry the
                    // current position.
                    VideoPlayer.this.notifyInfo(701, VideoPlayer.this.player.b());
                    this.wasBuffering = true;
                    break;
                }
            }
        }

        @Override
        public final void o(int repeatMode) {
        }

        @Override
        public final void p(boolean shuffleModeEnabled) {
        }

        @Override
        public final void r(List cues) {
        }

        @Override
        public final void s(int what, boolean retryCount) {
        }

        @Override
        public final void t(m6.c_2 periodInfo) {
        }

        @Override
        public final void w(h0_2 trackSelections) {
        }

        @Override
        public final void z() {
        }
    }
}
