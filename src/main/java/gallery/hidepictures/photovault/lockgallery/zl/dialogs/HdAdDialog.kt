/*
 * Dialog with a close button, a confirm button and an ad button whose visibility follows
 * isAdEnabled. Each button gets its own click handler built from this dialog. Tapping outside
 * cancels it. The back key dismisses it and then runs onDismissCallback.
 */
package gallery.hidepictures.photovault.lockgallery.zl.dialogs

import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.bramerel.edit.neweditor.EditorClickListener
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.ClearTextClickHandler
import gallery.hidepictures.photovault.lockgallery.databinding.DialogShowHdAdBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setVisibleIf
import handlers.ConfirmClickHandler

class HdAdDialog(
    context: Context,
    val isAdEnabled: Boolean,
    val onDismissCallback: (() -> Unit)?,
    val onConfirmCallback: (() -> Unit)?
) : BaseDialog(context, true, false) {
    /**
     * Inflated lazily, on first access through getViewBinding or onCreate.
     */
    private val viewBinding: DialogShowHdAdBinding by lazy {
        DialogShowHdAdBinding.inflate(
            layoutInflater
        )
    }

    init {
        this.setCanceledOnTouchOutside(true)
    }

    override fun getViewBinding(): ViewBinding {
        return viewBinding
    }

    /**
     * The callback runs only after dismiss, so the dialog is already closed when it fires.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
        onDismissCallback?.invoke()
    }

    companion object{
        const val DEFAULT_FLAG: Int = 0
    }


    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        viewBinding.btnClose?.setOnClickListener(ClearTextClickHandler(this, 16))

        viewBinding.btnConfirm?.setOnClickListener(ConfirmClickHandler(this, 9))

        // Visibility is set on every onCreate, from the flag fixed at construction.
        viewBinding.btnAd?.setVisibleIf(isAdEnabled)

        viewBinding.btnAd?.setOnClickListener(EditorClickListener(this, 9))
    }
}
