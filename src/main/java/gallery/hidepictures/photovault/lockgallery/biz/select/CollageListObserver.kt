package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.lifecycle.Observer
import gallery.hidepictures.photovault.lockgallery.zl.fragments.ResultData
class CollageListObserver(val fragment: CollageListFragment) : Observer<ResultData> {
    /**
     * Any other result code, including cancel, leaves the list unchanged and starts no reload.
     */
    override fun onChanged(result: ResultData) {
        // -1 is the "OK" result code
        if (result.resultCode == -1) {
            val fragment = this.fragment
            // reload launches in the fragment's lifecycleScope, which cancels it if the fragment
            // is destroyed first.
            fragment.reload(fragment.listMode)
        }
    }
}
