package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.actions.DialogClickListener
import kotlin.jvm.internal.Ref

/**
 * A yes/no message dialog. The confirm button (DialogClickListener kind 1) marks the dialog as
 * accepted before dismissing it, so [callback] learns on dismiss whether the user confirmed (true)
 * or closed it any other way (false).
 */
class ConfirmationDialog(
    val activity: Activity,
    val message: String,
    val callback: (Boolean) -> Unit
) : BaseDialog(activity) {

    val binding by lazy(ConfirmationDialogViewBindingClosure2(this))

    override fun getViewBinding(): ViewBinding = binding

    private val accepted = Ref.BooleanRef()

    init {
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleText.text = message
        binding.messageText.visibility = View.GONE
        binding.bottomButtons.firstButton.setOnClickListener { dismiss() }
        binding.bottomButtons.secondButton.setOnClickListener(DialogClickListener(1, accepted, this))
        setOnDismissListener { callback(accepted.element) }
    }
}
