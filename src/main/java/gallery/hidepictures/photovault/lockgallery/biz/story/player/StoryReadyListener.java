/*
 * Player.Listener for StoryPlaybackController that acts only on the READY state (3); every other
 * callback is empty. When both the audio and image players are ready, it runs the controller's
 * story callback. Unless the "story_mute" preference is set or the getDataSourceFactory function
 * returns false, it then cancels the previous stateA job and launches StoryPlayerFadeInClosure on
 * the main dispatcher, keeping its Job as stateA.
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

public final class StoryReadyListener implements Player.Listener {
    public final StoryPlaybackController player;

    public StoryReadyListener(StoryPlaybackController storyMediaPlayer) {
        this.player = storyMediaPlayer;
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
        // Idle (1), buffering (2) and ended (4) are ignored here; StoryFadeListener handles ended.
        if (playbackState == 3) {
            StoryPlaybackController storyMediaPlayer = this.player;
            // The story callback fires only when both players are ready (3), so it runs on
            // whichever ready event finds the other player already at 3.
            if (storyMediaPlayer.getAudioPlayer().getPlaybackState() == 3 && storyMediaPlayer.getImagePlayer().getPlaybackState() == 3) {
                storyMediaPlayer.getStory().invoke();
            }
            storyMediaPlayer.getAudioPlayer().getDuration();
            // The mute check comes after the story callback, so the story still starts when audio
            // is muted or disabled; only the audio job is skipped.
            if (Prefs.getBoolean("story_mute", false) || !((Boolean) storyMediaPlayer.getDataSourceFactory().invoke()).booleanValue()) {
                return;
            }
            // Cancelling the earlier stateA job means a second ready event replaces the running
            // closure instead of adding another.
            Job startJob = storyMediaPlayer.getStateA();
            if (startJob != null) {
                startJob.cancel(null);
            }
            CoroutineScope coroutineScope = storyMediaPlayer.getScope();
            // With no scope nothing is launched, and, unlike the ended path in StoryFadeListener,
            // the audio player is not touched directly.
            if (coroutineScope != null) {
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // The closure receives getDefaultDurationMs and the controller, the same inputs
                // StoryPlayerFadeOutClosure gets on the ended path.
                storyMediaPlayer.setStateA(launcher.CoroutineLauncher.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), null, new StoryPlayerFadeInClosure(storyMediaPlayer.getDefaultDurationMs(), storyMediaPlayer), 2));
            }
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
    }
}
