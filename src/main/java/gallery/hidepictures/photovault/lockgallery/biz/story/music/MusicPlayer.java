/*
 * Wraps an ExoPlayer created by PlayerFactory for the music selection activity, together with
 * handles to fade-in, fade-out and monitor coroutine jobs. startFadeIn cancels the previous
 * fade-in job and launches a new one in the activity's lifecycle scope, so only the latest fade-in
 * started through it keeps running. The fade duration is fixed at 1000 ms. Jobs in the lifecycle
 * scope are cancelled when the activity is destroyed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.exoplayer.ExoPlayer;

import com.bramerel.edit.collage.collage.PlayerFactory;



public final class MusicPlayer {

    /**
     * Kept so the next startFadeIn can cancel the fade-in still running.
     */
    public kotlinx.coroutines.Job fadeInJob;

    public kotlinx.coroutines.Job fadeOutJob;

    public kotlinx.coroutines.Job monitorJob;

    public final StorySelectMusicActivity activity;

    public final ExoPlayer player;

    public final long fadeDurationMs;

    public MusicPlayer(StorySelectMusicActivity activity, InitPlayerAction initAction) {
        this.activity = activity;
        this.player = PlayerFactory.createPlayer(activity, null);
        this.fadeDurationMs = 1000L;
    }

    public static final void startFadeIn(MusicPlayer musicPlayer, long durationMs) {
        kotlinx.coroutines.Job previousJob = musicPlayer.fadeInJob;
        if (previousJob != null) {
            // Cancelling first stops two fade-in coroutines from running at once when fades are
            // restarted quickly.
            previousJob.cancel(null);
        }
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(musicPlayer.activity);
        // The fade runs on the main dispatcher in the activity's lifecycle scope.
        musicPlayer.fadeInJob = kotlinx.coroutines.BuildersKt.launch(lifecycleScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new MusicPlayerFadeInClosure(durationMs, musicPlayer));
    }

}
