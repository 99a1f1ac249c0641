package gallery.hidepictures.photovault.lockgallery.biz

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope

/**
 * Runs the click handler in the lifecycle scope once it is resumed.
 */
class ClickInCoroutineListener(
    private val mLifecycleScope: LifecycleCoroutineScope?,
    private val clickHandler: suspend () -> Unit
) : (View) -> Unit {
    /**
     * With a null scope a click does nothing. Each click launches its own coroutine, so rapid taps
     * queue separate runs.
     */
    override fun invoke(view: View) {
        mLifecycleScope?.launchWhenResumed {
            clickHandler()
        }
    }
}
