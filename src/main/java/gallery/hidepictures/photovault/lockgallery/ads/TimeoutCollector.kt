/*
 * For each timer value it finishes the splash ad with reason "onAdTimeOut" if the activity is
 * still alive, then emits Unit downstream.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import androidx.fragment.app.FragmentActivity
import app.helpers.ActivityStack
import kotlinx.coroutines.flow.FlowCollector

class TimeoutCollector(val downstream: FlowCollector<Unit>, val activity: FragmentActivity) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as Number).toLong()
        if (ActivityStack.isAlive(activity)) {
            SplashFullAdHelper.onAdFinished(activity, "onAdTimeOut")
        }
        downstream.emit(Unit)
    }

}
