/*
 * Bridges a player's state callbacks to a waiting coroutine. It holds a z_2 player and a
 * continuation, and resumes that continuation once the player reports state 3. Of all the listener
 * callbacks it implements, only onPlaybackStateChanged has a body; every other override is empty.
 * ReleaseOnCancel holds the same player and listener and makes the same o call when its invoke
 * runs.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer;

import kotlin.Unit;

import com.google.android.exoplayer2.H_2;
import com.google.android.exoplayer2.I_2;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.W_2;
import com.google.android.exoplayer2.X_2;
import com.google.android.exoplayer2.l0_2;
import com.google.android.exoplayer2.m_2;
import com.google.android.exoplayer2.z_2;

import java.util.List;

import kotlin.Result;

import kotlinx.coroutines.k_2;

import z7.n_2;

public final class PlaybackReadyListener implements X_2.c_2 {
    public final z_2 player;
    public final k_2 continuation;

    public PlaybackReadyListener(z_2 player, k_2 continuation) {
        this.player = player;
        this.continuation = continuation;
    }

    /** Resumes the waiting coroutine once the player reports the ready state (3). */
    @Override
    public final void onPlaybackStateChanged(int state) {
        // Any other state value is ignored, and the coroutine keeps waiting.
        if (state == 3) {
            // The player's o method is called with this listener before the continuation resumes.
            // This is the same call ReleaseOnCancel makes, so the listener reaches o on whichever
            // path ends the wait.
            this.player.o(this);
            // Wraps Unit as a successful Kotlin Result, so the coroutine learns only that state 3
            // arrived and gets no other value.
            Object result = Result.constructor_impl(Unit.INSTANCE);
            this.continuation.resumeWith(result);
        }
    }

    @Override
    public final void D(W_2 value) {
    }

    /**
     * The overrides that take a PlaybackException are empty as well. An exception reported through
     * them never resumes the continuation here.
     */
    @Override
    public final void F(PlaybackException error) {
    }

    @Override
    public final void G(l0_2 value) {
    }

    @Override
    public final void H() {
    }

    @Override
    public final void I(PlaybackException error) {
    }

    @Override
    public final void L(n_2 value) {
    }

    @Override
    public final void Q(H_2 value, int reason) {
    }

    @Override
    public final void S(l7.c_2 value) {
    }

    @Override
    public final void T(v7.k_2 value) {
    }

    @Override
    public final void c(X_2.a_2 value) {
    }

    @Override
    public final void d(m_2 value) {
    }

    @Override
    public final void e(int reason, X_2.d_2 first, X_2.d_2 second) {
    }

    @Override
    public final void f(I_2 value) {
    }

    @Override
    public final void g(boolean enabled) {
    }

    @Override
    public final void h(X_2.b_2 value) {
    }

    @Override
    public final void i(int value, boolean enabled) {
    }

    @Override
    public final void j(U6.a_2 value) {
    }

    @Override
    public final void k(int value) {
    }

    @Override
    public void onCues(List cue) {
    }

    @Override
    public void onIsLoadingChanged(boolean loading) {
    }

    @Override
    public void onIsPlayingChanged(boolean playing) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilence) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onVolumeChanged(float volume) {
    }
}
