/*
 * Drives the fake progress of CleanBeforeActivity from a Timer thread, reading and updating its
 * shared fields on each 60 ms tick. Each run either finishes the activity or advances the tick
 * count and possibly the shown percentage. View changes are posted back with runOnUiThread.
 */
package gallery.hidepictures.photovault.lockgallery.clean

import messages.ViewBindings
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref
import java.util.TimerTask

class CleanProgressTask(private val activity: CleanBeforeActivity, private val timeoutMillis : Long) : TimerTask() {
    override fun run() {
        // Ends when the job has completed and 3000 ms have passed, or when the timeout is
        // exceeded; with the 3000 ms minimum timeout that takes about 50 ticks, so the count never
        // reaches 99.
        if (activity.completed && System.currentTimeMillis() - activity.startTimeMillis > 3000 || System.currentTimeMillis() - activity.startTimeMillis > timeoutMillis) {
            // Posts ViewBindings only if onEventComplete has not already taken the completion
            // path.
            if (activity.completed && System.currentTimeMillis() - activity.startTimeMillis > 3000 && !activity.navigated) {
                EventBus.getDefault().post(ViewBindings())
            }
            activity.finish()
        } else {
            // Progress moves only when the new tick equals the current checkpoint and is not 99;
            // for example, a checkpoint of 40 shows 41 to 43.
            activity.tickCount++
            if (activity.tickCount == activity.randomNumbers[activity.numberIndex] && activity.tickCount != 99) {
                val progress = Ref.IntRef()
                progress.element = activity.tickCount
                if (activity.tickCount in 10..88) {
                    progress.element += (1..3).random()
                }
                // Stays on the last checkpoint once all eight have been used.
                if (activity.numberIndex < activity.randomNumbers.size - 1) {
                    activity.numberIndex++
                }
                activity.runOnUiThread {
                    activity.binding.progressBar.progress = progress.element
                    activity.binding.titleText.text = "${progress.element}%"
                }
            } else if (activity.tickCount >= 99) {
                activity.tickCount = 99
                activity.runOnUiThread {
                    activity.binding.progressBar.progress = activity.tickCount
                }
            }
            // Resyncs the label to the bar on every tick, which also covers the 99 path that sets
            // no text itself.
            activity.runOnUiThread {
                activity.binding.titleText.text = "${activity.binding.progressBar.progress}%"
            }
        }
    }

}
