/*
 * Holds one lock-success toast payload built from the locked files and their lock source; each
 * showToast call overwrites the previous payload.
 */
package gallery.hidepictures.photovault.lockgallery.biz.lock

import androidx.lifecycle.ViewModel
import soltefen.LockSuccessToastPayload

class SolteFenViewModel : ViewModel() {
    @JvmField
    var pendingToast: LockSuccessToastPayload? = null

    fun showToast(files: ArrayList<*>?, source: FilesLockSource) {
        pendingToast = LockSuccessToastPayload(files, source)
    }

}
