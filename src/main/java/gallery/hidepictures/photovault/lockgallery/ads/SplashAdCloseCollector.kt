/*
 * While the activity is alive, each upstream value raises adLoadStarted and schedules any pending
 * delayed task; Unit is always forwarded downstream.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector
import app.util3.ActivityStack

/**
 * Collector that marks the ad load as started and runs the pending task
 */
class SplashAdCloseCollector(
    private val downstream: FlowCollector<Unit>,
    private val activity: FragmentActivity
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (ActivityStack.isAlive(activity)) {
            SplashFullAdHelper.adLoadStarted.set(true)
            val task: SplashFullAdHelper.DelayedTask? = SplashFullAdHelper.delayedPrepareTask
            if (task != null) {
                task.schedule()
            }
            // Clearing the field keeps SplashAdLoadTask from scheduling the same task a second
            // time.
            SplashFullAdHelper.delayedPrepareTask = null
        }
        downstream.emit(Unit)
    }
}
