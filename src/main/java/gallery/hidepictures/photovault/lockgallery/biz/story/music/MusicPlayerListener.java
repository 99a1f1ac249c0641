package gallery.hidepictures.photovault.lockgallery.biz.story.music;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.F_2;
import androidx.media3.common.I_2;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.r_2;
import androidx.media3.common.t_2;
import androidx.media3.common.u_2;
import androidx.media3.common.w_2;
import androidx.media3.common.x_2;

import he.L_2;

import java.util.List;

import je.m_2;

/**
 * Media player events; only timeline changes and the ready state are acted on, and the rest are
 * ignored.
 */
public final class MusicPlayerListener implements x_2.b_2 {

    public final MusicPlayer player;

    public MusicPlayerListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void G(int reason, x_2.c_2 oldPosition, x_2.c_2 newPosition) {
    }

    @Override
    public void T(u_2 tracks) {
    }

    @Override
    public void D(boolean flag) {
    }

    @Override
    public void i(float volume) {
    }

    @Override
    public void R(t_2 error) {
    }

    @Override
    public void r(List list) {
    }

    @Override
    public void Y(PlaybackException error) {
    }

    @Override
    public void z(PlaybackException error) {
    }

    @Override
    public void f(int repeatMode, boolean shuffle) {
    }

    @Override
    public void p(boolean flag) {
    }

    @Override
    public void F() {
    }

    @Override
    public void M(w_2 metadata) {
    }

    /**
     * A timeline change restarts the fade-in over fadeDurationMs (1000 ms).
     */
    @Override
    public void W(r_2 timeline, int reason) {
        MusicPlayer player = this.player;
        MusicPlayer.startFadeIn(player, player.fadeDurationMs);
    }

    @Override
    public void o(int mode) {
    }

    @Override
    public void O(y0.b_2 events) {
    }

    @Override
    public void e(boolean loading) {
    }

    @Override
    public void a0(x_2.a_2 commands) {
    }

    @Override
    public void s(int index, boolean flag) {
    }

    @Override
    public void j(int playbackState) {
        // state 3: ready to play
        if (playbackState == 3) {
            MusicPlayer player = this.player;
            MusicPlayer.startFadeIn(player, player.fadeDurationMs);
            // Any earlier monitor job is cancelled first so only one fade-out monitor runs per
            // ready event.
            kotlinx.coroutines.i_2 previousJob = player.monitorJob;
            if (previousJob != null) {
                previousJob.f(null);
            }
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(player.activity);
            le.b_2 defaultDispatcher = L_2.a;
            // The job runs in the activity lifecycle scope, so it is cancelled when the activity
            // is destroyed.
            player.monitorJob = C9.a_2.x(lifecycleScope, m_2.a, null, new MusicPlayerStartMonitorFadeOutClosure(player, null), 2);
        }
    }

    @Override
    public void b(int mode) {
    }

    @Override
    public void A(int index, int count) {
    }

    @Override
    public void V(F_2 parameters) {
    }

    @Override
    public void a(I_2 mediaItem) {
    }
}
