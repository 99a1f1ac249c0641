/*
 * Click handler that launches a suspend action in the lifecycle scope once it is resumed, and a
 * null scope ignores clicks.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope

class OnClickInCoroutineListener(
    private val scope: LifecycleCoroutineScope?,
    private val action: suspend () -> Unit
) : (View) -> Unit {
    override fun invoke(v: View) {
        scope?.launchWhenResumed(ViewKtSetOnClickListenerInCoroutineClosure1x1(action))
    }
}
