/*
 * Shows a notice with a spannable message and one confirm button; tapping the button dismisses the
 * dialog and then runs onConfirm. Unlike the delete dialogs, it does not show itself in its
 * constructor, so the caller must call show(). A released back key, a touch outside, and a touch
 * released on the looked-up view all dismiss it without calling onConfirm.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogEmailCheckBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import np.NPFog
import spans.toSpannableString

class EmailCheckDialog(
    val activity: Activity,
    val onConfirm: () -> Unit
    ) : BaseDialog2(activity, false, true) {

    private val binding by lazy { DialogEmailCheckBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Outside touches cancel the dialog, so onConfirm is skipped.
        setCanceledOnTouchOutside(true)
        with(binding) {
            button.setOnClickListener {
                dismiss()
                onConfirm.invoke()
            }

            messageText.text = activity.getString(NPFog.d(2126239913)).toSpannableString()
        }


        // Back is consumed only on key release; the key-down event returns false and passes
        // through.
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                true
            } else {
                false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Returns true for every event, so the view consumes all its touches; only ACTION_UP
        // dismisses.
        findViewById<View?>(NPFog.d(2124665129))?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) dismiss()
            true
        }
    }
}
