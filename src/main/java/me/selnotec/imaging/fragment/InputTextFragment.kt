/*
 * Text-entry screen that serves as the StickerInputHost for app types other than GALLERY1. Its
 * view is built only once. The edit field starts with the "text" argument, the check button is
 * enabled only while the field is non-empty, ivBg clears the field, and the check button hands the
 * current text to the confirm listener. Strings posted on the "sticker_input_text" channel replace
 * the field through StickerTextObserver. When KeyboardObserver reports the keyboard closing, it
 * runs closeInput, which drops that channel and calls the dismiss listener.
 */
package me.selnotec.imaging.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.bramerel.edit.collage.collage.NoOpClickListener
import me.selnotec.imaging.EditAnalytics
import me.selnotec.imaging.R
import me.selnotec.imaging.databinding.FragmentImgInputTextBinding
import me.selnotec.imaging.utils.KeyboardObserver
import me.selnotec.imaging.utils.KeyboardUtils
import watcher.SimpleTextWatcher

class InputTextFragment : Fragment(), StickerInputHost {

    lateinit var viewBinding: FragmentImgInputTextBinding
    /**
     * The listener is nullable but starts as a no-op, so closeInput works even if no listener was
     * set.
     */
    private var onDismissListener: (() -> Unit)? = {}
    private var onConfirmListener: ((String) -> Unit)? = null
    private var sDismiss = false
    private var isResumed = false
    var isShow = false

    private val stickerTextObserver = StickerTextObserver(this)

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

    }

    override fun setKeyboardVisible(visible: Boolean) {
    }

    /**
     * Runs the callback immediately, with this fragment as the host.
     */
    override fun applyTo(callback: (StickerInputHost) -> Unit) {
        callback.invoke(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!(this::viewBinding.isInitialized)) {
            viewBinding = FragmentImgInputTextBinding.inflate(inflater, container, false)
            EditAnalytics.logEvent("edit_text__addtext_show")
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            // The content stays invisible until onResume reveals it 200 ms after asking for the
            // soft keyboard.
            viewBinding.contentLayout.visibility = View.INVISIBLE
            viewBinding.root.setOnClickListener(NoOpClickListener())

            KeyboardObserver.observe(
                this, viewBinding.stickerEditView, viewBinding.stickerEditView, { closeInput() }, 52
            )

            viewBinding.stickerEditView.binding.etText.addTextChangedListener(SimpleTextWatcher { text ->
                viewBinding.stickerEditView.binding.ivCheck.isEnabled = !text.isNullOrEmpty()
            })
            viewBinding.stickerEditView.binding.etText.setText(arguments?.getString("text") ?: "")

            viewBinding.stickerEditView.binding.ivBg.setOnClickListener {
                viewBinding.stickerEditView.binding.etText.setText("")
            }
            viewBinding.stickerEditView.binding.ivCheck.setImageResource(R.drawable.material_btn_sticker_info)
            viewBinding.stickerEditView.binding.ivCheck.setOnClickListener {
                onConfirmListener?.invoke(viewBinding.stickerEditView.binding.etText.text.toString())
            }
            // Registered once per binding, with the fragment itself as the lifecycle owner.
            LiveEventBus.get().with("sticker_input_text").observe(this, stickerTextObserver)
        }
        return viewBinding.root
    }

    fun closeInput(){
        // The back event is logged only after onResume has run, since that is where sDismiss
        // becomes true.
        if (sDismiss) {
            EditAnalytics.logEvent("edit_text__addtext_back")
        }
        val bus = LiveEventBus.get().bus
        // The entry is removed only when present, so a second close finds nothing to remove and
        // goes straight to the dismiss listener.
        if (bus.containsKey("sticker_input_text")) {
            bus.remove("sticker_input_text")
        }
        onDismissListener?.invoke()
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
        KeyboardUtils.showSoftInput(viewBinding.stickerEditView.binding.etText)
        viewBinding.stickerEditView.postDelayed({
            viewBinding.contentLayout.visibility = View.VISIBLE
        }, 200L)
        sDismiss = true
    }
}
