/*
 * Shows the message and warning from a DeleteInfo, with both button texts also taken from it. The
 * left button only dismisses. The right button and a released back key both call onKeyResult with
 * this dialog, passing true for the button and false for back. For the button, a true result
 * dismisses the dialog; for back, a true result consumes the key.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteWithTipsBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import np.NPFog
import androidx.appcompat.app.AppCompatActivity

@SuppressLint("ClickableViewAccessibility")
class DeleteWithTipsDialog(
    @JvmField val activity: AppCompatActivity,
    @JvmField
    val data: DeleteInfo,
    val onKeyResult: (Boolean, Dialog) -> Boolean
    ) : BaseDialog2(activity, false, false) {

    private val binding by lazy { DialogDeleteWithTipsBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    init {
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.titleText.text = data.message

        binding.tipsText.text = data.warning

        binding.bottomButtons.firstButton.setText(data.leftBtnText)
        binding.bottomButtons.secondButton.setText(data.rightBtnText)

        // If any one of the three DeleteInfo flags is set, the right button gets a different
        // background.
        if (data.isStoryDelete || data.isOrganizeDelete || data.isOrganizeRecycle) {
            binding.bottomButtons.secondButton.background = activity.getDrawable(NPFog.d(2124535954))
        }

        binding.bottomButtons.firstButton.setOnClickListener {
            dismiss()
        }
        binding.bottomButtons.secondButton.setOnClickListener {
            if (onKeyResult(true, this)) dismiss()
        }

        // Back is consumed only on ACTION_UP and only when onKeyResult returns true; in every
        // other case the default dialog key handling proceeds.
        setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && onKeyResult(false, this)
        }
    }

    override fun onStart() {
        super.onStart()
        // If the looked-up view exists, its touch listener returns true, so it consumes every
        // touch and takes no action.
        findViewById<View?>(NPFog.d(2124665129))?.setOnTouchListener { _, _ ->
            true
        }
    }
}
