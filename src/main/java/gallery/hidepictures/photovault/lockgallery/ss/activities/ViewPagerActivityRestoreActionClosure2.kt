/*
 * Shows the restored-media toast after an 80 ms delay, using the instance from App.getInstance()
 * as the context.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities

import android.widget.Toast
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ViewPagerActivityRestoreActionClosure2 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Show restore success toast
        delay(80)
        ToastUtils.showToast(App.getInstance(), R.string.toast_restored_media_file, Toast.LENGTH_SHORT, false)
    }
}
