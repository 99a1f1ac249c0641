/*
 * Releases video playback resources when its Compose effect leaves composition. dispose calls
 * b(null) on every entry of jobs in list order, then destroys the player, then reads the function
 * held in onPlayingState and calls it with false.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import java.util.Iterator;
import java.util.List;

import androidx.compose.runtime.DisposableEffectResult;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VisibilityAwareVideoPlayer;
import functions.FilterPredicate;
import kotlinx.coroutines.m0_2;

public final class VideoPlayerDisposable implements DisposableEffectResult {
    public final VisibilityAwareVideoPlayer player;
    public final List jobs;
    public final androidx.compose.runtime.S_2 onPlayingState;

    public VideoPlayerDisposable(List jobs, VisibilityAwareVideoPlayer visibilityAwareVideoPlayer, androidx.compose.runtime.S_2 onPlayingState) {
        this.jobs = jobs;
        this.player = visibilityAwareVideoPlayer;
        this.onPlayingState = onPlayingState;
    }

    @Override
    public final void dispose() {
        // Every element must be an m0_2, or the cast throws partway through, leaving later entries
        // and the player untouched.
        Iterator iterator = jobs.iterator();
        while (iterator.hasNext()) {
            ((m0_2) iterator.next()).b(null);
        }
        player.destroy();
        ((FilterPredicate) onPlayingState.getValue()).invoke(Boolean.FALSE);
    }
}
