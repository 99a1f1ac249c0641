/*
 * Contract for driving a video player: play, pause, mute, seek, change the source, expose its view
 * and wait until it is ready. Teardown comes from Destroyable.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer;

import kotlin.Unit;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Destroyable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoPlayerControls extends Destroyable {

    void pause();

    void play();

    @Nullable com.google.android.exoplayer2.ui.e_2 getPlayerView();

    void setMuted(boolean muted);

    void setSource(@Nullable String src);

    void seekTo(long duration);

    @Nullable Object awaitReady(@NotNull ff.a_2<? super Unit> continuation);
}
