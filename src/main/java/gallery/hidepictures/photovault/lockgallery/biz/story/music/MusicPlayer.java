package gallery.hidepictures.photovault.lockgallery.biz.story.music;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.exoplayer.y_2;

import com.bramerel.edit.collage.collage.PlayerFactory;

import he.L_2;
import he.m0_2;

import je.m_2;

/**
 * Owns the player and its fade jobs; each job field holds at most one live job at a time.
 */
public final class MusicPlayer {

    public m0_2 fadeInJob;

    public m0_2 fadeOutJob;

    public m0_2 monitorJob;

    public final StorySelectMusicActivity activity;

    public final y_2 player;

    /**
     * Fade length in milliseconds: 1000 means a one-second fade.
     */
    public final long fadeDurationMs;

    public MusicPlayer(StorySelectMusicActivity activity, InitPlayerAction initAction) {
        this.activity = activity;
        this.player = PlayerFactory.createPlayer(activity, null);
        this.fadeDurationMs = 1000L;
    }

    /**
     * Cancels any running fade-in before starting a new one, so repeated calls never overlap
     * fades.
     */
    public static final void startFadeIn(MusicPlayer musicPlayer, long durationMs) {
        kotlinx.coroutines.i_2 previousJob = musicPlayer.fadeInJob;
        if (previousJob != null) {
            previousJob.f(null);
        }
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(musicPlayer.activity);
        le.b_2 defaultDispatcher = L_2.a;
        musicPlayer.fadeInJob = C9.a_2.x(lifecycleScope, m_2.a, null, new MusicPlayerFadeInClosure(durationMs, musicPlayer, null), 2);
    }

}
