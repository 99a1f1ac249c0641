/*
 * For each timeout value, whose number is ignored, asks SplashFullAdHelper to go to the next page
 * with reason "onAdTimeOut" if the activity is alive, then always emits Unit.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector
import app.util3.ActivityStack

class SplashAdTimeoutCollector(
    private val downstream: FlowCollector<Unit>,
    private val activity: FragmentActivity
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        if (ActivityStack.isAlive(activity)) {
            SplashFullAdHelper.tryGoNextPage(activity, "onAdTimeOut")
        }
        downstream.emit(Unit)
    }
}
