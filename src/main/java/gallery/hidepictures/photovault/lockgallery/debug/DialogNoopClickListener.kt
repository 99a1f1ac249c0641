package gallery.hidepictures.photovault.lockgallery.debug

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog. The optional owner (the fragment or screen that
 * showed the dialog) is kept for the callers that pass it, and is not used.
 */
class DialogNoopClickListener @JvmOverloads constructor(val owner: Any? = null) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
