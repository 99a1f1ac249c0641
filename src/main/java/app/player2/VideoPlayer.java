package app.player2;

import D6.t_2;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.media3.exoplayer.n_2;
import androidx.media3.exoplayer.o_2;

import com.google.android.exoplayer2.F_2;
import com.google.android.exoplayer2.I_2;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.W_2;
import com.google.android.exoplayer2.l0_2;
import com.google.android.exoplayer2.l_2;
import com.google.android.exoplayer2.m_2;
import com.google.android.exoplayer2.r;
import com.google.android.exoplayer2.z_2;

import e7.j_2;

import v7.k_2;

import videoview.VideoViewBase;
import videoview.VideoViewCallbacks;

import y7.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Wraps one player instance per prepare; a second prepare on the same object throws, so each
 * playback needs a fresh VideoPlayer.
 */
public final class VideoPlayer extends VideoViewBase {
    public String sourceUrl;
    public int videoWidth;
    public int videoHeight;
    public z_2 player;
    public int rebufferCount;
    /**
     * Static and volatile: written from player callbacks and shared by every instance, so they
     * hold values from whichever player reported last.
     */
    public static volatile String lastDecoderName;
    public static volatile String lastFormatDescription;
    public final LinkedList<VideoViewCallbacks.CompletionListener> bufferingListeners =
            new LinkedList<>();
    public final Context appContext;
    public VideoPlayer.PlayerListener playerListener;
    public static float volume = 1F;
    public long pendingSeekPosition = 0L;

    public VideoPlayer(Context context) {
        // Holds the application context so the player does not keep an Activity reachable.
        appContext = context.getApplicationContext();
        playerListener = new VideoPlayer.PlayerListener();
    }

    // ─── Initialization ──────────────────────────────────────────────────────────

    public final void prepare(Context context) {
        // prepare runs only once per instance; the player is never cleared here, so any second
        // call throws.
        if (player != null)
            throw new IllegalStateException("can't prepare a prepared player");

        l_2 source = new l_2(context);
        source.c = true;
        n_2 factory = new n_2(source, 1);

        o_2 renderer = new o_2(context,
                1);

        r builder = new r(context, factory, renderer);

        player = builder.a();
        player.M(playerListener);

        Object loggerConstant = g_2.d;
        new v7.d_2(context);
        g_2 eventLogger = new g_2();
        player.r.M(eventLogger);
        // These are reset on every prepare, which also wipes values left by another instance
        // because the two statics are shared.
        rebufferCount = 0;
        VideoPlayer.lastDecoderName = null;
        VideoPlayer.lastFormatDescription = null;
        player.r.M(new D6.b_2() {
            @Override public void A(D6.b_2.a_2 eventTime) {
            }

            @Override public void B(D6.b_2.a_2 eventTime, boolean value) {}

            @Override public void C(D6.b_2.a_2 eventTime, boolean b) {}

            @Override public void D(D6.b_2.a_2 eventTime, int i) {}

            @Override public void E(D6.b_2.a_2 eventTime, boolean b) {}

            @Override public void F(D6.b_2.a_2 eventTime, F_2 i) {
                // The description changes only when l is present; otherwise the previous value is
                // kept.
                if (i.l != null) {
                    VideoPlayer.lastFormatDescription = i.i == null ? i.l: t_2.p(new StringBuilder()
                                    .append(i.l).append("("), i.i, ")");
                }
            }

            @Override public void G(D6.b_2.a_2 eventTime) {}

            @Override public void H(D6.b_2.a_2 eventTime, j_2 loadData) {}

            @Override public void I(D6.b_2.a_2 eventTime, String name) {}

            @Override public void J(D6.b_2.a_2 eventTime, String name) {}

            @Override public void K(D6.b_2.a_2 eventTime, String name) {}

            @Override public void L(D6.b_2.a_2 eventTime, int i) {}

            @Override public void a(D6.b_2.a_2 eventTime) {}

            @Override public void b(D6.b_2.a_2 eventTime, int i) { }

            // The first call only records the decoder name; 10200 is dispatched from the second
            // call on, carrying the running count (2, 3, ...).
            @Override public void c(String decoderName) {
                ++rebufferCount;
                lastDecoderName = decoderName;
                if (rebufferCount > 1)
                    dispatchSizeChanged(10200, rebufferCount);
            }

            @Override public void d(D6.b_2.a_2 eventTime, W_2 value) {}

            @Override public void e(D6.b_2.a_2 eventTime, int value) {}

            @Override public void f(int reason, D6.b_2.a_2 eventTime, Player.d_2 oldInfo, Player.d_2 newInfo) {}

            @Override public void g(D6.b_2.a_2 eventTime, F_2 value) {}

            @Override public void h(D6.b_2.a_2 eventTime, U6.a_2 data) {}

            @Override public void i(D6.b_2.a_2 eventTime, float value) {}

            @Override public void j(D6.b_2.a_2 eventTime, PlaybackException error) {}

            @Override public void k(D6.b_2.a_2 eventTime, int i) {}

            @Override public void l(D6.b_2.a_2 eventTime, int value) {}

            @Override public void m(D6.b_2.a_2 eventTime, Object target) { dispatchSizeChanged(10201, 0); }

            @Override public void n(D6.b_2.a_2 eventTime, String name) {}

            @Override public void o(D6.b_2.a_2 eventTime, z7.n_2 size) {}

            @Override public void p(D6.b_2.a_2 eventTime, boolean b) {}

            @Override public void q(D6.b_2.a_2 eventTime, l0_2 value) {}

            @Override public void r(int reason, long positionMs, D6.b_2.a_2 eventTime) {
            }

            @Override public void s() { dispatchSizeChanged(10002, 0); }

            @Override public void t(D6.b_2.a_2 eventTime, j_2 loadData, IOException error) {}

            @Override public void u(int value, D6.b_2.a_2 eventTime, boolean flag) {}

            @Override public void v(D6.b_2.a_2 eventTime, int value, long first, long second) {}

            @Override public void w(D6.b_2.a_2 eventTime, F6.e_2 counters) {}

            @Override public void x(D6.b_2.a_2 eventTime, int first, int second) {}

            @Override public void y(z_2 target, D6.b_2.b_3 events) {}

            @Override public void z(D6.b_2.a_2 eventTime, j_2 loadData) {}
        });
        x7.l_2.a_2 source2 = new x7.l_2.a_2(context);
        H6.f_2 extractor = new H6.f_2();
        D6.z_2 source1 = new D6.z_2(extractor, 10);
        com.google.android.exoplayer2.upstream.b_2 loadErrorPolicy = new com.google.android.exoplayer2.upstream.b_2();
        // sourceUrl must be set before prepare; it is parsed here with no fallback.
        MediaItem mediaitem = MediaItem.fromUri(Uri.parse(sourceUrl));
        com.google.android.exoplayer2.source.l_2 sourceInfo = new com.google.android.exoplayer2.source.l_2(mediaitem, source2, source1, com.google.android.exoplayer2.drm.c_2.a, loadErrorPolicy, 1048576);
        // A positive pending position starts playback at that offset; zero or negative uses the
        // source's default start.
        if (pendingSeekPosition > 0L) {
            player.C0();
            List mediaSourceList = Collections.singletonList(sourceInfo);
            player.C0();
            player.t0(mediaSourceList, false, pendingSeekPosition, 0);
        } else {
            player.s0(sourceInfo);
        }
        // The pending position is consumed once, so it never carries over.
        pendingSeekPosition = 0L;
        player.l();
        player.e(true);
        // volume is static, so each new player starts at the last level applied by any instance.
        float volume = VideoPlayer.volume;
        if (player != null) {
            player.x0(volume);VideoPlayer.volume = volume;
        }
    }

    // ─── Surface binding ─────────────────────────────────────────────────────────

    public final void setSurface(Surface surface) {
        // Calls made before prepare are ignored; the surface is not stored for later.
        if (player != null) player.w0(surface);
    }

    public final class PlayerListener implements Player.Listener {

        @Override public void D(W_2 tracks) {}
        @Override public void F(PlaybackException e) {}
        @Override public void G(l0_2 mt) {}
        @Override public void H() {}
        @Override public void onMediaItemTransition(MediaItem item, int reason) {}
        @Override public void S(l7.c_2 cues) {}
        @Override public void T(k_2 cues) {}
        @Override public void c(Player.a_2 events) {}
        @Override public void d(m_2 i) {}
        @Override public void e(int reason, Player.d_2 o, Player.d_2 n) {}
        @Override public void f(I_2 pp) {}
        @Override public void g(boolean repeating) {}
        @Override public void h(Player.b_2 ac) {}
        @Override public void onDeviceVolumeChanged(int volume, boolean muted) {}
        @Override public void j(U6.a_2 md) {}
        @Override public void k(int repeatMode) {}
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
        @Override public void I(PlaybackException ex) {
            // Only the numeric error code is forwarded; the exception itself is dropped.
            int extra = ex.errorCode;
            if (seekListener != null)
                seekListener.onProgress(extra);
        }

        // Video dimensions
        @Override public void L(z7.n_2 meta) {
            videoWidth = meta.a;videoHeight = meta.b;
            // The size listener is called before the range check, so it also receives zero sizes.
            if (completionListener != null) {
                completionListener.onVideoSizeChanged(VideoPlayer.this, videoWidth, videoHeight, 1, 1);
            }
            // Width goes in the high 16 bits and height in the low 16, so both must be 1..65535;
            // 1920x1080 packs to (1920 << 16) | 1080 = 125830200.
            if (videoWidth > 0 && videoHeight > 0 && videoWidth <= 65535 && videoHeight <= 65535) {
                dispatchSizeChanged(10202, (videoWidth << 16 | videoHeight));
            }
            // Only a positive value is forwarded.
            if (meta.c > 0) {
                dispatchSizeChanged(10001, meta.c);
            }
        }

        /**
         * Set when the player enters buffering, so that leaving it dispatches 702 exactly once.
         */
        public boolean isBuffering = false;
        // Buffering and completion
        @Override public void onPlaybackStateChanged(int state) {
            // This runs before the main switch, so on ENDED (4) after buffering, 702 goes out
            // before the completion listeners run.
            if (isBuffering)
                switch (state) {
                    case 4 -> {
                        dispatchSizeChanged(702, player.a());isBuffering = false;
                    }
                    case 3 -> {
                        // The prepared listener fires only when READY (3) follows a buffering
                        // phase; READY without prior buffering does not notify it.
                        if (preparedListener != null)
                            preparedListener.attach(VideoPlayer.this);
                        dispatchSizeChanged(702, player.a());isBuffering = false;
                    }
                }
            switch (state) {
                case 2 -> {
                    // STATE_BUFFERING (2): 701 pairs with the 702 sent when the player leaves
                    // buffering.
                    dispatchSizeChanged(701, player.a());isBuffering = true;
                }
                case 4 -> {
                    // Iterates a copy so a listener may remove itself during onCompletion without
                    // breaking the loop.
                    for (VideoViewCallbacks.CompletionListener l : new ArrayList<>(bufferingListeners)) l.onCompletion();
                }
                // STATE_IDLE (1) also notifies the completion listeners, the same as ENDED.
                case 1 -> {
                    for (VideoViewCallbacks.CompletionListener l : new ArrayList<>(bufferingListeners)) l.onCompletion();
                }
            } }
    }
}
