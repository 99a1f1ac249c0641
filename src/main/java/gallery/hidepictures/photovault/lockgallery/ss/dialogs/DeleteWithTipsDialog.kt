/*
 * Builds a two-button dialog from TipsDialogConfig: title, tips, both button labels, and an
 * optional red background for the positive button. Each button calls callback with true or false
 * and the dialog itself, and neither dismisses, so the callback must close the dialog when needed;
 * its Boolean result is ignored here. The back key closes the dialog without calling callback. The
 * dialog shows itself when it is constructed.
 */
package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteWithTipsBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog
import i.c_2

class DeleteWithTipsDialog(
    val activity: c_2,
    val config: TipsDialogConfig,
    val callback: (result: Boolean, dialog: Dialog) -> Boolean
) : BaseDialog(activity,false,config.showActions) {

    val viewBinding by lazy { DialogDeleteWithTipsBinding.inflate(layoutInflater) }



    override fun getBinding(): ViewBinding {
        return viewBinding
    }

    init {

        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.title.text = config.title
        viewBinding.tips.text = config.tips
        viewBinding.negativePositive.btnNegative.text = config.negativeText
        viewBinding.negativePositive.btnPositive.text = config.positiveText
        // When isPositiveRed is false the button keeps its layout background.
        if(config.isPositiveRed){
            viewBinding.negativePositive.btnPositive.background = activity.getDrawable(R.drawable.bg_btn_red)
        }
        viewBinding.negativePositive.btnNegative.setOnClickListener {
                callback.invoke(false, this)
        }

        viewBinding.negativePositive.btnPositive.setOnClickListener {
                callback.invoke(true, this)
        }

        // The back key is consumed on both press and release, but dismiss runs only on ACTION_UP,
        // so a single press closes the dialog once.
        setOnKeyListener { dialog, keyCode, event ->
            return@setOnKeyListener when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        dialog.dismiss()
                    }
                    true
                }

                else -> false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // touch_outside may be absent, hence the safe call; returning false leaves the touch for
        // other handling.
        findViewById<View>(R.id.touch_outside)?.setOnTouchListener { _, _ ->
            false  // Return false, so we don't consume the touch event
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
