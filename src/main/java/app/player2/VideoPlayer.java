/*
 * Wraps an ExoPlayer behind the VideoViewBase interface. prepare builds the player for sourceUrl,
 * starts it automatically and registers two listeners that turn player events into calls on the
 * base class. PlayerListener tracks video size and buffering state, while an analytics listener
 * records decoder and format details and counts decoder initializations. Both report through
 * dispatchSizeChanged with numeric codes. Callers set sourceUrl, and optionally
 * pendingSeekPosition, before prepare, and call setSurface after it, because a surface given while
 * no player exists is ignored.
 */
package app.player2;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.video.VideoSize;

import videoview.VideoViewBase;
import videoview.VideoViewCallbacks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class VideoPlayer extends VideoViewBase {
    /**
     * Media location that prepare parses into the media item, so it must be set before prepare is
     * called.
     */
    public String sourceUrl;
    public int videoWidth;
    public int videoHeight;
    public ExoPlayer player;
    /**
     * Counts video decoder initializations since the last prepare; the first one is the normal
     * start, and later ones trigger code 10200.
     */
    public int rebufferCount;
    /**
     * These are static and volatile, so all instances share them and other threads can read them.
     * prepare resets both to null, and the analytics listener fills them in again.
     */
    public static volatile String lastDecoderName;
    public static volatile String lastFormatDescription;
    /**
     * Each listener here gets onCompletion when playback reaches the ended or idle state.
     */
    public final LinkedList<VideoViewCallbacks.CompletionListener> bufferingListeners =
            new LinkedList<>();
    public final Context appContext;
    public VideoPlayer.PlayerListener playerListener;
    /**
     * Shared across instances and applied to each new player at the end of prepare; 1 is full
     * volume.
     */
    public static float volume = 1F;
    /**
     * Start position in milliseconds for the next prepare, cleared to 0 afterwards; zero or a
     * negative value starts at the default position.
     */
    public long pendingSeekPosition = 0L;

    public VideoPlayer(Context context) {
        // Only the application context is kept, and it outlives any activity; prepare builds the
        // player from its own context argument instead.
        appContext = context.getApplicationContext();
        playerListener = new VideoPlayer.PlayerListener();
    }

    // ─── Initialization ──────────────────────────────────────────────────────────

    public final void prepare(Context context) {
        // Builds a new ExoPlayer for sourceUrl and starts playback. This runs once per instance: a
        // second call while player is set throws IllegalStateException, and nothing here clears
        // player.
        if (player != null)
            throw new IllegalStateException("can't prepare a prepared player");

        DefaultRenderersFactory source = new DefaultRenderersFactory(context);
        // Lets ExoPlayer try another decoder when the first one fails to initialize.
        source.setEnableDecoderFallback(true);

        player = new ExoPlayer.Builder(context, source).build();
        player.addListener(playerListener);

        // EventLogger writes player events to the log.
        player.addAnalyticsListener(new EventLogger());
        // These are reset before the listeners are added, so the count and names describe only
        // this player's session.
        rebufferCount = 0;
        VideoPlayer.lastDecoderName = null;
        VideoPlayer.lastFormatDescription = null;
        // Only format changes, decoder initialization, the first rendered frame and audio start
        // are handled here; every other callback is empty.
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override public void onSeekStarted(AnalyticsListener.EventTime eventTime) {
            }

            @Override public void onIsLoadingChanged(AnalyticsListener.EventTime eventTime, boolean value) {}

            @Override public void onShuffleModeChanged(AnalyticsListener.EventTime eventTime, boolean b) {}

            @Override public void onPlaybackStateChanged(AnalyticsListener.EventTime eventTime, int i) {}

            @Override public void onIsPlayingChanged(AnalyticsListener.EventTime eventTime, boolean b) {}

            @Override public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format i) {
                // The description changes only when the sample MIME type is present; otherwise the
                // previous value is kept.
                if (i.sampleMimeType != null) {
                    // For example, sample type video/avc with codecs avc1.64001F gives
                    // video/avc(avc1.64001F); when codecs is missing, only the MIME type is
                    // stored.
                    VideoPlayer.lastFormatDescription = i.codecs == null ? i.sampleMimeType: i.sampleMimeType + "(" + i.codecs + ")";
                }
            }

            @Override public void onDrmKeysLoaded(AnalyticsListener.EventTime eventTime) {}

            @Override public void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, MediaLoadData loadData) {}

            @Override public void onAudioDecoderReleased(AnalyticsListener.EventTime eventTime, String name) {}

            @Override public void onVideoDecoderReleased(AnalyticsListener.EventTime eventTime, String name) {}

            @Override public void onRepeatModeChanged(AnalyticsListener.EventTime eventTime, int i) {}

            @Override public void onDrmKeysRestored(AnalyticsListener.EventTime eventTime) {}

            @Override public void onPlaybackSuppressionReasonChanged(AnalyticsListener.EventTime eventTime, int i) { }

            @Override public void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                ++rebufferCount;
                lastDecoderName = decoderName;
                // The first initialization is the normal start, so only re-initializations are
                // reported; the second one dispatches 10200 with the value 2.
                if (rebufferCount > 1)
                    dispatchSizeChanged(10200, rebufferCount);
            }

            @Override public void onTracksChanged(AnalyticsListener.EventTime eventTime, Tracks value) {}

            @Override public void onAudioSessionIdChanged(AnalyticsListener.EventTime eventTime, int value) {}

            @Override public void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldInfo, Player.PositionInfo newInfo, int reason) {}

            @Override public void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, Format value) {}

            @Override public void onMetadata(AnalyticsListener.EventTime eventTime, Metadata data) {}

            @Override public void onVolumeChanged(AnalyticsListener.EventTime eventTime, float value) {}

            @Override public void onPlayerError(AnalyticsListener.EventTime eventTime, PlaybackException error) {}

            @Override public void onTimelineChanged(AnalyticsListener.EventTime eventTime, int i) {}

            @Override public void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime, int value) {}

            // Sends code 10201 once a video frame has been rendered to the output.
            @Override public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Object target, long renderTimeMs) { dispatchSizeChanged(10201, 0); }

            @Override public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize size) {}

            @Override public void onSkipSilenceEnabledChanged(AnalyticsListener.EventTime eventTime, boolean b) {}

            @Override public void onMediaMetadataChanged(AnalyticsListener.EventTime eventTime, MediaMetadata value) {}

            @Override public void onDroppedVideoFrames(AnalyticsListener.EventTime eventTime, int reason, long positionMs) {
            }

            // Sends code 10002 when audio output starts advancing.
            @Override public void onAudioPositionAdvancing(AnalyticsListener.EventTime eventTime, long playoutStartSystemTimeMs) { dispatchSizeChanged(10002, 0); }

            @Override public void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData loadData, IOException error, boolean wasCanceled) {}

            @Override public void onPlayWhenReadyChanged(AnalyticsListener.EventTime eventTime, boolean flag, int value) {}

            @Override public void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int value, long first, long second) {}

            @Override public void onVideoEnabled(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {}

            @Override public void onSurfaceSizeChanged(AnalyticsListener.EventTime eventTime, int first, int second) {}

            @Override public void onEvents(Player target, AnalyticsListener.Events events) {}

            @Override public void onUpstreamDiscarded(AnalyticsListener.EventTime eventTime, MediaLoadData loadData) {}
        });
        DefaultDataSource.Factory source2 = new DefaultDataSource.Factory(context);
        DefaultExtractorsFactory extractor = new DefaultExtractorsFactory();
        MediaItem mediaitem = MediaItem.fromUri(Uri.parse(sourceUrl));
        // The factory's defaults: no DRM, default load error policy, 1 MiB between continue-loading
        // checks.
        ProgressiveMediaSource sourceInfo = new ProgressiveMediaSource.Factory(source2, extractor).createMediaSource(mediaitem);
        // A positive pendingSeekPosition such as 5000 starts playback 5000 ms in. The value is
        // cleared right after, so a later prepare does not reuse it.
        if (pendingSeekPosition > 0L) {
            player.setMediaSource(sourceInfo, pendingSeekPosition);
        } else {
            player.setMediaSource(sourceInfo);
        }
        pendingSeekPosition = 0L;
        // prepare starts loading, and play-when-ready set to true makes playback begin as soon as
        // enough media is buffered.
        player.prepare();
        player.setPlayWhenReady(true);
        // Copies the shared static volume onto the new player, so each instance starts at the last
        // level set.
        float volume = VideoPlayer.volume;
        if (player != null) {
            player.setVolume(volume);VideoPlayer.volume = volume;
        }
    }

    // ─── Surface binding ─────────────────────────────────────────────────────────

    public final void setSurface(Surface surface) {
        // Before prepare, player is null and the surface is dropped, so the surface has to be set
        // again after preparing.
        if (player != null) player.setVideoSurface(surface);
    }

    /**
     * Receives ExoPlayer's player events. Most are ignored; only errors, video size and playback
     * state are passed on to base class listeners and codes.
     */
    public final class PlayerListener implements Player.Listener {

        @Override public void onTracksChanged(Tracks tracks) {}
        @Override public void onPlayerErrorChanged(PlaybackException e) {}
        @Override public void onMediaMetadataChanged(MediaMetadata mt) {}
        @Override public void onMediaItemTransition(MediaItem item, int reason) {}
        @Override public void onCues(CueGroup cues) {}
        @Override public void onTrackSelectionParametersChanged(TrackSelectionParameters cues) {}
        @Override public void onEvents(Player player, Player.Events events) {}
        @Override public void onDeviceInfoChanged(DeviceInfo i) {}
        @Override public void onPositionDiscontinuity(Player.PositionInfo o, Player.PositionInfo n, int reason) {}
        @Override public void onPlaybackParametersChanged(PlaybackParameters pp) {}
        @Override public void onShuffleModeEnabledChanged(boolean repeating) {}
        @Override public void onAvailableCommandsChanged(Player.Commands ac) {}
        @Override public void onDeviceVolumeChanged(int volume, boolean muted) {}
        @Override public void onMetadata(Metadata md) {}
        @Override public void onAudioSessionIdChanged(int repeatMode) {}
        @Override public void onCues(List cues) {}

        @Override public void onIsLoadingChanged(boolean isLoading) {}

        @Override public void onIsPlayingChanged(boolean isPlaying) {}

        @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

        @Override public void onPlaybackSuppressionReasonChanged(int reason) {}

        @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

        @Override public void onRenderedFirstFrame() {}

        @Override public void onRepeatModeChanged(int repeatMode) {}

        @Override public void onSkipSilenceEnabledChanged(boolean skip) {}

        @Override public void onSurfaceSizeChanged(int w, int h) {}

        @Override public void onVolumeChanged(float f) {}

        // Playback errors
        @Override public void onPlayerError(PlaybackException ex) {
            // Hands the PlaybackException error code to seekListener.onProgress, if a listener is
            // set.
            int extra = ex.errorCode;
            if (seekListener != null)
                seekListener.onProgress(extra);
        }

        // Video dimensions
        @Override public void onVideoSizeChanged(VideoSize meta) {
            // Stores the new size, then reports it to completionListener with the two trailing
            // arguments fixed at 1.
            videoWidth = meta.width;videoHeight = meta.height;
            if (completionListener != null) {
                completionListener.onVideoSizeChanged(VideoPlayer.this, videoWidth, videoHeight, 1, 1);
            }
            // When both sides are in 1..65535, packs the width into the high 16 bits and the
            // height into the low 16 bits. For example, 1920x1080 gives 1920<<16|1080 = 125830200.
            if (videoWidth > 0 && videoHeight > 0 && videoWidth <= 65535 && videoHeight <= 65535) {
                dispatchSizeChanged(10202, (videoWidth << 16 | videoHeight));
            }
            // Rotation that the player did not apply itself is reported under 10001, and only when
            // it is positive.
            if (meta.unappliedRotationDegrees > 0) {
                dispatchSizeChanged(10001, meta.unappliedRotationDegrees);
            }
        }

        /**
         * True between a buffering state and the next ready or ended state, so code 702 with the
         * buffered percentage is sent only to close an earlier 701.
         */
        public boolean isBuffering = false;
        // Buffering and completion
        @Override public void onPlaybackStateChanged(int state) {
            // Player states are 1 idle, 2 buffering, 3 ready and 4 ended. If buffering was in
            // progress, ready or ended closes it. Ready also passes this player to
            // preparedListener.attach, so attach fires only on a ready that follows buffering.
            if (isBuffering)
                switch (state) {
                    case 4 -> {
                        dispatchSizeChanged(702, player.getBufferedPercentage());isBuffering = false;
                    }
                    case 3 -> {
                        if (preparedListener != null)
                            preparedListener.attach(VideoPlayer.this);
                        dispatchSizeChanged(702, player.getBufferedPercentage());isBuffering = false;
                    }
                }
            switch (state) {
                case 2 -> {
                    // Entering buffering sends 701 with the current buffered percentage and sets
                    // the flag checked above.
                    dispatchSizeChanged(701, player.getBufferedPercentage());isBuffering = true;
                }
                case 4 -> {
                    // Both ended and idle notify every buffering listener. Looping over a copy
                    // lets a listener remove itself without a ConcurrentModificationException.
                    // When playback ends after buffering, 702 is sent before these calls.
                    for (VideoViewCallbacks.CompletionListener l : new ArrayList<>(bufferingListeners)) l.onCompletion();
                }
                case 1 -> {
                    for (VideoViewCallbacks.CompletionListener l : new ArrayList<>(bufferingListeners)) l.onCompletion();
                }
            } }
    }
}
