/*
 * Shows a two-button confirmation when constructed, if the host activity is still alive, and
 * reports on dismissal whether the second button was chosen. A BooleanRef shared with
 * CancelEditDismissListener records the choice, so onResult receives true only after
 * secondTextView. The first button or any other dismissal yields false, and only the first button
 * also calls onCancel.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCancelEditConfirmBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import kotlin.jvm.internal.Ref.BooleanRef

class CancelEditConfirmDialog(
    activity: BaseActivity,
    val onResult: (Boolean) -> Unit,
    val onCancel: () -> Unit
) : BaseDialog2(activity, false, true) {

    private val binding by lazy {
        DialogCancelEditConfirmBinding.inflate(layoutInflater)
    }
    override fun getViewBinding(): ViewBinding = binding

    init {
        if (!activity.isFinishing && !activity.isDestroyed) {
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val s = BooleanRef()
        this.binding.secondTextView.setOnClickListener {
            s.element = true
            dismiss()
        }
        this.binding.firstTextView.setOnClickListener {
            onCancel()
            dismiss()
        }
        setOnDismissListener(CancelEditDismissListener(this, s))
    }
}
