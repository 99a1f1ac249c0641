/*
 * Holds a CLeanModel from viewModels, so it outlives configuration changes, and exposes
 * initDeepFakeSizeData, which initDeepClean runs in a coroutine through
 * CleanHomeActivityInitDeepCleanClosure.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import kotlinx.coroutines.launch

class CleanHomeActivity : ComponentActivity() {
    internal val cleanModel by viewModels<CLeanModel>()
    private fun initDeepClean() {
        // lifecycleScope cancels this job when the activity is destroyed, so the model call can
        // stop partway.
        lifecycleScope.launch(block = CleanHomeActivityInitDeepCleanClosure(this))
    }

    internal suspend fun initDeepFakeSizeData() {
        cleanModel.initDeepFakeSizeData()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
