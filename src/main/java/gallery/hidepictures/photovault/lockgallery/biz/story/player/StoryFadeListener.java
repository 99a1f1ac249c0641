/*
 * Player.Listener that reacts to one player's ready, ended, playing and seek events on behalf of
 * StoryPlaybackController. On ready it runs the controller's story callback once both the audio
 * and image players report ready. On ended it may cancel the earlier end job and either launch
 * StoryPlayerFadeOutClosure on the main dispatcher or pause the audio at once. All other callbacks
 * are empty.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import prefs.Prefs;

public final class StoryFadeListener implements Player.Listener {
    public final StoryPlaybackController player;

    /**
     * Runs on every isPlaying change, on reaching the ended state, and on a seek discontinuity;
     * its result is ignored.
     */
    public final kotlin.jvm.functions.Function0<?> onFinished;

    public StoryFadeListener(StoryPlaybackController storyMediaPlayer, kotlin.jvm.functions.Function0<?> onFinished) {
        this.player = storyMediaPlayer;
        this.onFinished = onFinished;
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onEvents(Player eventPlayer, Player.Events events) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // Only the switch to playing starts the audio player; a switch to not playing does not
        // pause it here.
        if (isPlaying) {
            this.player.getAudioPlayer().play();
        }
        this.onFinished.invoke();
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        StoryPlaybackController storyMediaPlayer = this.player;
        // Media3 states: 3 is READY and 4 is ENDED. Idle (1) and buffering (2) reach the final
        // return with no effect.
        if (playbackState != 3) {
            if (playbackState == 4) {
                // This length is handed to StoryPlayerFadeOutClosure below.
                long transitionMs = storyMediaPlayer.getDefaultDurationMs();
                // Audio handling is skipped when the "story_mute" preference is true (default
                // false) or the controller's getDataSourceFactory function returns false;
                // onFinished still runs either way.
                if (!Prefs.getBoolean("story_mute", false) && ((Boolean) storyMediaPlayer.getDataSourceFactory().invoke()).booleanValue()) {
                    // The job a previous ended event stored is cancelled first, so the new closure
                    // replaces it rather than running alongside it.
                    Job endJob = storyMediaPlayer.getStateB();
                    if (endJob != null) {
                        endJob.cancel(null);
                    }
                    CoroutineScope coroutineScope = storyMediaPlayer.getScope();
                    if (coroutineScope == null) {
                        // With no scope nothing can be launched, so the audio is paused at once
                        // instead of through the closure.
                        storyMediaPlayer.getAudioPlayer().pause();
                    } else {
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                        // The returned Job is stored as stateB so the next ended event can cancel
                        // it.
                        storyMediaPlayer.setStateB(launcher.CoroutineLauncher.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), null, new StoryPlayerFadeOutClosure(transitionMs, storyMediaPlayer), 2));
                    }
                }
                this.onFinished.invoke();
                return;
            }
            return;
        }
        // Same rule as the ready listener: both players must be ready (3).
        if (storyMediaPlayer.getAudioPlayer().getPlaybackState() == 3 && storyMediaPlayer.getImagePlayer().getPlaybackState() == 3) {
            storyMediaPlayer.getStory().invoke();
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onCues(List list) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Reason 1 is Player.DISCONTINUITY_REASON_SEEK, so only seeks trigger onFinished here, not
        // automatic item transitions.
        if (reason == 1) {
            this.onFinished.invoke();
        }
    }
}
