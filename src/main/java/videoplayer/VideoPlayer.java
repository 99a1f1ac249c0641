/*
 * Plays one progressively loaded media source through ExoPlayer behind the AbstractMediaPlayer
 * interface. The caller sets sourceUrl and calls prepare, which builds the player, attaches the
 * inner PlayerListener, starts playback once ready and applies the volume shared by all instances;
 * release tears everything down so prepare can run again. PlayerListener turns player callbacks
 * into notifications: buffering start and end as info codes 701 and 702, readiness after buffering
 * as onPrepared, idle and ended as onPlaybackStopped for each StateListener, any error as code 1,
 * and size changes as stored dimensions plus an XVideoView update.
 */
package videoplayer;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.widget.XVideoView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import video.player.VideoSurface;

import mediaplayer.AbstractMediaPlayer;
import mediaplayer.MediaPlayerInterface;


public final class VideoPlayer
extends AbstractMediaPlayer {
    /**
     * Static, so the last volume set on any instance is applied by every later prepare.
     */
    public static float volume = 1.0F;
    public final Context appContext;
    public ExoPlayer player;
    /**
     * Dispatch iterates over a copy, so a listener may add or remove listeners while it is being
     * notified.
     */
    public final LinkedList<MediaPlayerInterface.StateListener> listeners = new LinkedList();
    /**
     * One listener object per VideoPlayer, reused across each prepare and release cycle.
     */
    public PlayerListener listener;
    public int videoWidth;
    public int videoHeight;
    /**
     * Must be set before prepare, which parses it into the media item; release clears it.
     */
    public String sourceUrl;

    public VideoPlayer(Context context) {
        this.appContext = context.getApplicationContext();
        this.listener = new PlayerListener();
    }

    public final boolean isPlaying() {
        if (this.player == null) {
            return false;
        }
        int state = this.player.getPlaybackState();
        // Only buffering (2) and ready (3) can count as playing; idle (1) and ended (4) return
        // false straight away.
        if (state != 2 && state != 3) {
            return false;
        }
        // Playing means ready, asked to play, and not suppressed (reason 0). A buffering player
        // with playWhenReady set still returns false.
        return this.player.getPlaybackState() == 3 && this.player.getPlayWhenReady() && this.player.getPlaybackSuppressionReason() == 0;
    }

    public final void prepare(Context context) {
        // One ExoPlayer per instance: a second prepare without a release in between throws.
        if (this.player != null) {
            throw new IllegalStateException("can't prepare a prepared player");
        }
        this.player = new ExoPlayer.Builder(context).build();
        PlayerListener listener = this.listener;
        listener.getClass();
        this.player.addListener(listener);
        // EventLogger writes the player's analytics events to the log.
        this.player.addAnalyticsListener(new EventLogger());
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // A null sourceUrl makes Uri.parse throw NullPointerException, so the URL must be assigned
        // first.
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse((String)this.sourceUrl));
        // The factory's defaults: no DRM, default load error policy, 1 MiB (1048576 bytes) between
        // continue-loading checks.
        ProgressiveMediaSource mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(mediaItem);
        this.player.setMediaSource(mediaSourceFactory);
        this.player.prepare();
        // Playback starts by itself once enough is buffered, with no separate start call.
        this.player.setPlayWhenReady(true);
        // Runs after the player exists, because setVolume ignores calls while there is no player.
        this.setVolume(volume);
    }

    public final void release() {
        if (this.player != null) {
            // The listener is detached and the fields are reset, so a later prepare starts with no
            // old size or URL.
            this.player.release();
            this.player.removeListener(this.listener);
            this.player = null;
        }
        this.sourceUrl = null;
        this.videoWidth = 0;
        this.videoHeight = 0;
    }

    public final void setSurface(Surface surface) {
        // Without a player the surface is dropped rather than kept, so it must be set again after
        // prepare.
        if (this.player != null) {
            this.player.setVideoSurface(surface);
        }
    }

    public final void setVolume(float volume) {
        // Before prepare nothing is stored either; the static volume changes only when a player
        // takes the value.
        if (this.player == null) {
            return;
        }
        // The player clamps to 0..1, so 1.5 is applied as 1.0, but the static volume keeps the raw
        // 1.5; an unchanged clamped value sends nothing.
        this.player.setVolume(volume);
        VideoPlayer.volume = volume;
    }

    public final class PlayerListener
    implements Player.Listener {
        /**
         * Set when the player enters buffering; cleared once the 702 end-of-buffering notice goes
         * out on ready or ended.
         */
        public boolean wasBuffering;

        public PlayerListener() {
            this.wasBuffering = false;
        }

        @Override
        public final void onSurfaceSizeChanged(int width, int height) {
        }

        @Override
        public final void onIsPlayingChanged(boolean isPlaying) {
        }

        @Override
        public final void onPlayerError(PlaybackException error) {
            // Every kind of playback failure is reported as the same error code 1, without the
            // exception.
            MediaPlayerInterface.ErrorListener listener = VideoPlayer.this.errorListener;
            if (listener != null) {
                listener.onError(1);
            }
        }

        @Override
        public final void onTracksChanged(Tracks tracks) {
        }

        @Override
        public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        @Override
        public final void onPositionDiscontinuity(Player.PositionInfo old, Player.PositionInfo new_position, int reason) {
        }

        @Override
        public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        }

        @Override
        public final void onMetadata(Metadata metadata) {
        }

        @Override
        public final void onVideoSizeChanged(VideoSize videoSize) {
            // The size is stored even when no view listener is set.
            VideoPlayer.this.videoWidth = videoSize.width;
            VideoPlayer.this.videoHeight = videoSize.height;
            if (VideoPlayer.this.videoSizeListener != null) {
                XVideoView view = VideoPlayer.this.videoSizeListener;
                view.f = videoSize.width;
                view.g = videoSize.height;
                view.z = 1;
                view.A = 1;
                // A zero width or height skips the surface resize and relayout, while the stored
                // sizes are still updated.
                if (videoSize.width != 0 && videoSize.height != 0) {
                    View surfaceView = view.y;
                    if (surfaceView != null) {
                        ((VideoSurface)surfaceView).setSurfaceSize(videoSize.width, videoSize.height);
                        ((VideoSurface)view.y).setVideoSize(view.z, view.A);
                    }
                    view.requestLayout();
                }
            }
            // Rotation the player did not apply is passed on as info 10001 with the degrees, e.g.
            // 90.
            if (videoSize.unappliedRotationDegrees > 0) {
                VideoPlayer.this.notifyInfo(10001, videoSize.unappliedRotationDegrees);
            }
        }

        @Override
        public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        @Override
        public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public final void onPlayerErrorChanged(PlaybackException error) {
        }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int reason) {
        }

        @Override
        public final void onIsLoadingChanged(boolean isLoading) {
        }

        @Override
        public final void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        @Override
        public final void onVolumeChanged(float volume) {
        }

        @Override
        public final void onPlaybackStateChanged(int playbackState) {
            // Trace for a normal start: going from idle to buffering sends 701 and sets the flag;
            // going from buffering to ready then calls onPrepared and sends 702. So onPrepared
            // fires only when ready follows buffering, and fires again after any later rebuffer.
            if (this.wasBuffering) {
                switch (playbackState) {
                    case 4: {
                        VideoPlayer.this.notifyInfo(702, VideoPlayer.this.player.getBufferedPercentage());
                        this.wasBuffering = false;
                        break;
                    }
                    case 3: {
                        if (VideoPlayer.this.preparedListener != null) {
                            VideoPlayer.this.preparedListener.onPrepared(VideoPlayer.this);
                        }
                        VideoPlayer.this.notifyInfo(702, VideoPlayer.this.player.getBufferedPercentage());
                        this.wasBuffering = false;
                        break;
                    }
                }
            }
            // Runs for every state change, so reaching the end straight from buffering sends 702
            // first and then onPlaybackStopped.
            switch (playbackState) {
                case 4: {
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
                // Idle, as after an error or a stop, is reported to listeners the same way as the
                // end of playback.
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
                    // buffered percentage.
                    VideoPlayer.this.notifyInfo(701, VideoPlayer.this.player.getBufferedPercentage());
                    // Set after the 701 notice so that the next ready or ended state sends the
                    // matching 702.
                    this.wasBuffering = true;
                    break;
                }
            }
        }

        @Override
        public final void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public final void onCues(List<Cue> cues) {
        }

        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public final void onCues(CueGroup cueGroup) {
        }

        @Override
        public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        }

        @Override
        public final void onRenderedFirstFrame() {
        }
    }
}
