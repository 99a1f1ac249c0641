/*
 * Runs on CleanBeforeActivity's timer thread every 60 ms, adding one to progress per tick and
 * sending the shown value to the bar and the percentage label through runOnUiThread. It finishes
 * the activity once the event has arrived and more than 3 seconds have passed, or once timerTime
 * has passed. BitmapTextures(26) is posted only in the first case, and only if onEventComplete has
 * not already posted it.
 */
package gallery.hidepictures.photovault.lockgallery.main

import org.greenrobot.eventbus.EventBus
import app.support.util.BitmapTextures
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class ProgressTimerTask(private val activity: CleanBeforeActivity, val timerTime: Long) :
    TimerTask() {
    override fun run() {
        // && binds tighter than ||, so this reads (event received and over 3 s) or over timerTime.
        if (activity.eventReceived && System.currentTimeMillis() - activity.startTime > 3000 || System.currentTimeMillis() - activity.startTime > timerTime) {
            // On a pure timeout, with no event received, nothing is posted before finishing.
            if (activity.eventReceived && System.currentTimeMillis() - activity.startTime > 3000 && !activity.timedOut) {
                EventBus.getDefault().post(BitmapTextures(26))
            }
            activity.finish()
            return
        }
        // Example: with target 40, the bar may show 42 while the stored progress stays 40, so the
        // next tick shows 41.
        activity.progress++
        if (activity.progress == activity.targetSteps[activity.targetIndex] && activity.progress != 99) {
            // The IntRef holds the value that the UI-thread lambda captures.
            val target = Ref.IntRef()
            target.element = activity.progress
            // No jump is added from 89 upward, so the value shown after a jump stays at or below
            // 91.
            if (activity.progress in 10..88) {
                target.element += (1..3).random(Random)
            }
            // targetIndex stops at the last target, which keeps it in range; once progress passes
            // the last target, no more jumps occur.
            if (activity.targetIndex < activity.targetSteps.size - 1) {
                activity.targetIndex++
            }

            activity.runOnUiThread {
                activity.binding.progressBar.progress = target.element
                activity.binding.titleText.setText("${target.element}%")
            }
            return

        } else if (activity.progress >= 99) {
            // Clamps at 99, so this task never shows 100%.
            activity.progress = 99
            activity.runOnUiThread {
                activity.binding.progressBar.progress = activity.progress
                activity.binding.titleText.setText("${activity.progress}%")
            }
        }
        // This update shows the real progress on ticks where no jump value was scheduled.
        activity.runOnUiThread {
            activity.binding.progressBar.progress = activity.progress
            activity.binding.titleText.setText("${activity.progress}%")
        }
    }
}
