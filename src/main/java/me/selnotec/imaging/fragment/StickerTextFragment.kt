/*
 * Runs a second sticker text-entry panel under the same StickerTextInput contract. The view is
 * inflated once and reused, and all wiring happens in onViewCreated, so it runs again for each new
 * view. The window resizes for the keyboard, the input is prefilled from the "text" argument, and
 * tapping the background clears the input. A tap on ivPadding dismisses the panel and delivers an
 * EditStickerResult with the current text, but only when the panel is editable. Strings on
 * "sticker_input_text" overwrite the field through TextChangeObserver.
 */
package me.selnotec.imaging.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import callbacks.ResultCallback
import eventbus.EventBus
import gallery.hidepictures.photovault.lockgallery.activities.CancelCallback
import gallery.hidepictures.photovault.lockgallery.activities.DismissCallback
import me.selnotec.imaging.EventTracking
import me.selnotec.imaging.PanelCallback
import me.selnotec.imaging.databinding.LayoutStickerEdit2Binding
import me.selnotec.imaging.utils.adjustForSoftInput
import me.selnotec.imaging.utils.showKeyboard

class StickerTextFragment : Fragment(), StickerTextInput {

    lateinit var viewBinding: LayoutStickerEdit2Binding

    private var resultCallback: ResultCallback? = null

    /**
     * The JvmName keeps this property's generated setter apart from the interface's
     * setDismissCallback override.
     */
    @set:JvmName("setDismissCallbackProperty")
    var dismissCallback: (() -> Unit)? = {}

    @set:JvmName("setCancelCallbackProperty")
    var cancelCallback: (() -> Unit)? = {}

    override fun setCancelCallback(callback: CancelCallback?) {
        cancelCallback = callback
    }

    override fun setDismissCallback(callback: DismissCallback?) {
        this.dismissCallback = callback
    }

    override fun setResultCallback(callback: ResultCallback?) {
        this.resultCallback = callback
    }

    /**
     * This defaults to false, so until setEditable(true) is called, an ivPadding tap neither
     * dismisses the panel nor returns a result.
     */
    private var editable = false

    override fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    override fun asFragment(): Fragment {
        return this
    }

    private var keyboardShown = false

    /**
     * This is true from onPause until the next onResume.
     */
    var paused = false

    private var shownOnce = false

    private val textObserver = TextChangeObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is reused when the view is re-created, and onViewCreated then re-attaches
        // its listeners and observer to the same views.
        if (!this@StickerTextFragment::viewBinding.isInitialized) {
            viewBinding = LayoutStickerEdit2Binding.inflate(inflater, container, false)
        }
        return viewBinding.root
    }


    override fun applyTo(callback: PanelCallback) {
        // The keyboard is hidden before the panel callback receives this fragment. If no insets
        // controller is available, hiding is skipped.
        ViewCompat.getWindowInsetsController(viewBinding.etText)?.hide(WindowInsetsCompat.Type.ime())
        callback.invoke(this)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        if (!keyboardShown) {
            keyboardShown = true
        }
        showKeyboard(viewBinding.etText)
        viewBinding.etText.postDelayed({
            viewBinding.etText.requestFocus()
        }, 200)
        shownOnce = true
    }

    private fun dismissAndClear() {
        // When the panel is not editable, nothing is logged, the channel is not cleared and the
        // dismiss callback does not run.
        if (!editable) {
            return
        }
        if (shownOnce) {
            EventTracking.Logger2.logEvent("edit_text__addtext_back")
        }
        EventBus.getInstance().clear("sticker_input_text")
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.run {
            // ADJUST_RESIZE lets the window shrink for the keyboard, unlike the ADJUST_NOTHING
            // mode set in AddTextFragment.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        adjustForSoftInput(
            this@StickerTextFragment, viewBinding.root, viewBinding.root,
            { _, _ -> }, 60
        )

        showKeyboard(viewBinding.etText)
        viewBinding.etText.doAfterTextChanged {
        }
        // A missing argument or key falls back to empty text.
        viewBinding.etText.setText(arguments?.getString("text") ?: "")
        viewBinding.ivBg.setOnClickListener {
            viewBinding.etText.setText("")
        }
        viewBinding.ivPadding.setOnClickListener {
            dismissAndClear()
            // dismissAndClear already returned without doing anything when the panel is not
            // editable, and this check stops the result from being sent as well.
            if (!editable) {
                return@setOnClickListener
            }
            resultCallback?.invoke(EditStickerResult(viewBinding.etText.text?.toString() ?: ""))
        }
        // Runs on every onViewCreated, with the view's lifecycle as the owner.
        EventBus.getInstance().with("sticker_input_text").observe(viewLifecycleOwner) { textObserver.onChanged(it as String) }
    }

}
