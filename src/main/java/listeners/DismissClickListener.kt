package listeners

import android.app.Dialog
import android.view.View
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog

/**
 * A pair of an owner and a number, shared by several call sites.
 *
 * As a click listener (owner, kind): the cancel button of its dialog. It closes the dialog, and a
 * [WhyApplyFileManagerDialog] hears false (nothing saved).
 *
 * As a progress holder (base, owner): [base] is the progress already reached when a later stage
 * starts, which that stage adds its own progress to; [owner] is the model that reports it.
 */
class DismissClickListener(val owner: Any?, val kind: Int) : View.OnClickListener {

    /** The progress holder form: [base] points reached so far, reported by [owner]. */
    constructor(base: Int, owner: Any?) : this(owner, base)

    /** The progress already reached (the number of this pair). */
    val base: Int get() = kind

    override fun onClick(v: View?) {
        when (val target = owner) {
            is WhyApplyFileManagerDialog -> {
                target.dismiss()
                target.onResult(false)
            }
            is Dialog -> target.dismiss()
            // A dialog fragment's close area (BrightnessDialog's clickArea) closes the fragment.
            is androidx.fragment.app.DialogFragment -> target.dismiss()
        }
    }

    /** Maps a value of type [I] to one of type [O]. */
    fun interface Mapper<I, O> {
        fun apply(input: I): O
    }
}
