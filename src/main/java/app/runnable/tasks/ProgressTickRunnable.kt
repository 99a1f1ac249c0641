/*
 * Runs one of three periodic or one-shot actions on target, chosen by kind. Kind 1 refreshes a
 * video fragment's seek bar and time label from the player position every 500 ms. The else branch
 * toggles an input view's cursor flag and redraws it every 500 ms, which makes the cursor blink.
 * Both reschedule the same runnable on the target's handler.
 */
package app.runnable.tasks

import app.util5.DurationFormatter
import com.google.android.gms.ads.internal.util.zzb
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.zl.views.InputCodeView

/**
 * Runnable whose behaviour is selected by [kind]; the progress and cursor cases
 * reschedule themselves every 500 ms.
 */
class ProgressTickRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val task = target as zzb
                task.zzc(Thread.currentThread())
                task.zza()
            }
            1 -> {
                (target as VideoFragment)?.let { getThis ->
                    getThis.player?.let {
                        if (!getThis.isSeeking && getThis.isPlaying) {
                            // The value from L() is divided by 1000 and truncated, so 61500 gives
                            // 61.
                            getThis.currentSeconds = (it.L() / 1000).toInt()
                            getThis.mSeekBar.progress = getThis.currentSeconds
                            getThis.mCurrTimeView.text = DurationFormatter.format(getThis.currentSeconds)
                        }
                    }
                    // The repost happens outside the player and playing checks, so ticks continue
                    // while paused, while seeking and while player is null.
                    getThis.handler.postDelayed(this, 500)
                }
            }
            else -> {
                val view = target as InputCodeView
                view.cursorOn = !view.cursorOn
                view.invalidate()
                // Each tick flips the cursor, so it is shown for 500 ms and hidden for 500 ms.
                view.blinkHandler.postDelayed(this, 500)
            }
        }
    }
}
