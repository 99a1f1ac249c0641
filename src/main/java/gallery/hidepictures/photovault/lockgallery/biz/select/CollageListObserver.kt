package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import result.ResultCallback
import gallery.hidepictures.photovault.lockgallery.zl.fragments.ResultData
class CollageListObserver(val fragment: CollageListFragment) : ResultCallback<ResultData> {
    /**
     * Any other result code, including cancel, leaves the list unchanged and starts no reload.
     */
    override fun onCollageResult(result: ResultData) {
        // -1 is the "OK" result code
        if (result.resultCode == -1) {
            val fragment = this.fragment
            // Launching in the fragment's lifecycleScope cancels the reload if the fragment is
            // destroyed first.
            fragment.lifecycleScope.launch(
                fragment.dispatcher,
                block = `CollageListFragment$initData$1$1`(fragment, null) as suspend CoroutineScope.() -> Unit,
            )
        }
    }
}
