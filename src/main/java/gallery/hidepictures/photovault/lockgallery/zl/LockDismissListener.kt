/*
 * When the lock result dialog closes, reports RESULT_OK (-1) to the caller and finishes the
 * activity.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import android.content.DialogInterface

class LockDismissListener(private val owner: LockResultListener) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        owner.activity.setResult(-1, null)
        owner.activity.finish()
    }
}
