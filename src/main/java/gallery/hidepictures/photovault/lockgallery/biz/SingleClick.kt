package gallery.hidepictures.photovault.lockgallery.biz

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope

/**
 * Runs [action] in [scope] (once the lifecycle is resumed) on each click; clicks within 500 ms of
 * the last accepted one are dropped. With a null scope a click does nothing.
 */
fun View.onSingleClick(scope: LifecycleCoroutineScope?, action: suspend () -> Unit) {
    onDebounceClick(500, OnClickInCoroutineListener(scope, action))
}
