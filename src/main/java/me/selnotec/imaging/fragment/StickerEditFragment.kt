/*
 * Text-entry screen that serves as the StickerInputHost for the GALLERY1 app type. Its binding is
 * inflated once and reused. onViewCreated wires it each time a view is created: it sets
 * resize-mode soft input, adds a keyboard observer that calls the dismiss listener, fills the
 * field with the "text" argument, and makes ivBg the cancel button and ivPadding the confirm
 * button. Strings posted on the "sticker_input_text" channel replace the field's text.
 */
package me.selnotec.imaging.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import me.selnotec.imaging.databinding.LayoutStickerEdit2Binding
import me.selnotec.imaging.utils.KeyboardObserver
import me.selnotec.imaging.utils.KeyboardUtils
import watcher.SimpleTextWatcher

class StickerEditFragment : Fragment(), StickerInputHost {
    lateinit var viewBinding: LayoutStickerEdit2Binding
    /**
     * The dismiss and cancel listeners default to no-ops, so callers may leave them unset.
     */
    private var onDismissListener: () -> Unit = {}
    private var onConfirmListener: ((String) -> Unit)? = null
    private var onCancelListener: () -> Unit = {}
    private var isResumed = false
    private var isShow = false
    private var sDismiss = false
    private var sIsKeyboardShowing = false
    private val stickerTextObserver = Observer<String> { t ->
        viewBinding.etText.setText(t)
    }
    override fun asFragment(): Fragment {
        return this
    }

    override fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun setOnConfirmListener(listener: (String) -> Unit) {
        onConfirmListener = listener
    }

    override fun setOnCancelListener(listener: () -> Unit) {
        onCancelListener = listener
    }

    override fun applyTo(callback: (StickerInputHost) -> Unit) {
        // Hides the soft keyboard through the field's insets controller, when one exists, before
        // handing this fragment to the callback.
        ViewCompat.getWindowInsetsController(viewBinding.etText)?.hide(WindowInsetsCompat.Type.ime())
        callback.invoke(this)
    }

    override fun setKeyboardVisible(visible: Boolean) {
        sIsKeyboardShowing = visible
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!this::viewBinding.isInitialized) {
            viewBinding = LayoutStickerEdit2Binding.inflate(inflater, container, false)
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resize mode lets the layout shrink above the keyboard, unlike the adjust-nothing mode
        // that InputTextFragment uses.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        KeyboardObserver.observe(this, viewBinding.root, viewBinding.root, { onDismissListener() }, 60)
        KeyboardUtils.showSoftInput(viewBinding.etText)

        // ivPadding acts as the confirm button and is enabled only while the field holds text.
        viewBinding.etText.addTextChangedListener(SimpleTextWatcher { text ->
            viewBinding.ivPadding.isEnabled = !text.isNullOrEmpty()
        })
        viewBinding.etText.setText(arguments?.getString("text") ?: "")
        viewBinding.ivBg.setOnClickListener {
            onCancelListener()
        }

        viewBinding.ivPadding.setOnClickListener {
            onConfirmListener?.invoke(viewBinding.etText.text.toString())
        }
        LiveEventBus.get().with("sticker_input_text").observe(this, stickerTextObserver)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        if (!isShow) {
            isShow = true
        }
        KeyboardUtils.showSoftInput(viewBinding.etText)
        // Focus is requested on a 200 ms delay after the keyboard is asked for.
        viewBinding.etText.postDelayed(
            { viewBinding.etText.requestFocus() }, 200L
        )
        sDismiss = true
    }

}
