/*
 * Handles press and release on the player's step-seek buttons. A press jumps via
 * XPlayer.applySeekStep, sets isStepSeeking and reports analytics events for the chosen direction.
 * Up, cancel or outside ends the gesture, clears the flag and restarts the hide timer. The forward
 * field remembers which button was pressed last, across touches.
 */
package app.player;

import player.XPlayer;
import android.view.MotionEvent;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity;

public final class SeekTouchListener implements View.OnTouchListener {

    /** True when the held button is the "seek forward" one. */
    public boolean forward;
    public final XPlayer host;

    public SeekTouchListener(XPlayer host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        XPlayer host = this.host;
        // When the player is released, every event is ignored but still consumed by returning
        // true.
        if (!host.isReleased) {
            int action = motionEvent.getAction();
            if (action != 0) {
                // Actions 1, 3 and 4 are ACTION_UP, ACTION_CANCEL and ACTION_OUTSIDE. Other
                // actions, such as moves, fall through and are consumed with no effect.
                if (action == 1
                        || action == 3
                        || action == 4) {
                    // An up or cancel with no step seek under way is not consumed.
                    if (!host.isStepSeeking) {
                        return false;
                    }
                    host.progressHandler.removeMessages(11);
                    XPlayer.onGestureEnd(host);
                    view.setPressed(false);
                    host.isStepSeeking = false;
                    host.resetHideTimer();
                }
            } else {
                host.cancelHideControls();
                view.setPressed(true);
                boolean isForwardBtn = view.getId() == R.id.forward_button;
                // Switching buttons resets repeatCount and seekAccumulator, so pressing back after
                // forward starts counting from 0.
                if (forward != isForwardBtn) {
                    forward = isForwardBtn;
                    host.repeatCount = 0;
                    host.seekAccumulator = 0;
                }
                // The step is 5000 forward or -5000 back, passed to applySeekStep with 1.
                int i = isForwardBtn ? 5000 : -5000;
                host.isStepSeeking = true;
                XPlayer.applySeekStep(host, i, 1);
                PlayerActivity a = host.activity;
                if (isForwardBtn) {
                    a.reportVideoDetailPlay("video_play_ahead5");
                    a.reportPrivatePlay("privideo_play_ahead5");
                    a.reportVideoDetailPlay("video_play_progress_show_1");
                    a.reportPrivatePlay("privideo_play_progress_show_1");
                } else {
                    a.reportVideoDetailPlay("video_play_back5");
                    a.reportPrivatePlay("privideo_play_back5");
                    a.reportVideoDetailPlay("video_play_progress_show_2");
                    a.reportPrivatePlay("privideo_play_progress_show_2");
                }
            }
        }
        return true;
    }
}
