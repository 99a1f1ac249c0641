/*
 * Player event listener that restarts the fade-in when the timeline changes or playback becomes
 * ready. On ready, it also replaces the fade-out monitor: the old monitor job is cancelled and a
 * new one is launched in the activity's lifecycle scope on the main dispatcher.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

public final class MusicPlayerListener implements Player.Listener {

    public final MusicPlayer player;

    public MusicPlayerListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        MusicPlayer player = this.player;
        // A timeline change, such as new media being set, restarts the fade-in at the full fade
        // duration.
        MusicPlayer.startFadeIn(player, player.fadeDurationMs);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // state 3: ready to play
        if (playbackState == 3) {
            MusicPlayer player = this.player;
            MusicPlayer.startFadeIn(player, player.fadeDurationMs);
            // If playback returns to ready later, for example after buffering, the old monitor is
            // cancelled rather than left running beside the new one.
            kotlinx.coroutines.Job previousJob = player.monitorJob;
            if (previousJob != null) {
                previousJob.cancel(null);
            }
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(player.activity);
            player.monitorJob = kotlinx.coroutines.BuildersKt.launch(lifecycleScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new MusicPlayerStartMonitorFadeOutClosure(player));
        }
    }
}
