/*
 * For each upstream value, while the activity lives, marks the splash full ad finished and fires
 * its callback, nulling it so it fires once, then emits Unit.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import app.helpers.ActivityStack
import kotlinx.coroutines.flow.FlowCollector

class FullAdEmitter<T>(
    val collector: FlowCollector<Unit>,
    val activity: androidx.fragment.app.FragmentActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as Number).toLong()
        if (ActivityStack.isAlive(activity)) {
            SplashFullAdHelper.finished.set(true)
            SplashFullAdHelper.callback?.onFinish()
            SplashFullAdHelper.callback = null
        }
        collector.emit(Unit)
    }
}
