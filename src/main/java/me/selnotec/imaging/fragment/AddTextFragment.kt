/*
 * Runs a text-entry panel for a sticker. On the first view creation it inflates the layout, fills
 * the edit view from the "text" argument and wires the confirm button. Confirming first dismisses
 * the panel and then delivers an EditStickerResult to the result callback. The content panel stays
 * hidden until adjustForSoftInput reports the keyboard open, and then it takes the reported
 * height. Strings sent on the "sticker_input_text" event channel replace the input text, and
 * dismissing clears that channel before running the dismiss callback.
 */
package me.selnotec.imaging.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import callbacks.ResultCallback
import eventbus.EventBus
import gallery.hidepictures.photovault.lockgallery.activities.CancelCallback
import gallery.hidepictures.photovault.lockgallery.activities.DismissCallback
import me.selnotec.imaging.EventTracking
import me.selnotec.imaging.PanelCallback
import me.selnotec.imaging.R
import me.selnotec.imaging.databinding.FragmentImgInputTextBinding
import me.selnotec.imaging.utils.adjustForSoftInput
import me.selnotec.imaging.utils.showKeyboard

class AddTextFragment :StickerTextInput, Fragment() {

    lateinit var viewBinding: FragmentImgInputTextBinding

    private var resultCallback: ResultCallback? = null

    /**
     * The default is a no-op. setDismissCallback may replace it with null, and then dismissing
     * only clears the event channel.
     */
    private var dismissCallback: (() -> Unit)? = {}

    private val textObserver = Observer<String> {
        viewBinding.stickerEditView.updateTextInput(it)
    }

    override fun setCancelCallback(callback: CancelCallback?) {
        //not used
    }

    override fun setDismissCallback(callback: DismissCallback?) {
        dismissCallback = callback
    }

    override fun setResultCallback(callback: ResultCallback?) {
        resultCallback = callback
    }

    override fun setEditable(editable: Boolean) {
    }

    override fun asFragment(): Fragment {
        return this
    }

    private var keyboardShown = false

    private var paused = false

    /**
     * Set by onResume. The back event is logged only if the panel has been resumed at least once.
     */
    private var shownOnce = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so a re-created view reuses the same layout and listeners
        // and does not register the observer a second time.
        if (!this@AddTextFragment::viewBinding.isInitialized) {
            viewBinding = FragmentImgInputTextBinding.inflate(inflater, container, false)
            EventTracking.Logger2.logEvent("edit_text__addtext_show")
            activity?.run {
                // ADJUST_NOTHING keeps the window from resizing, so the panel sizes itself from
                // the keyboard callback below instead.
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }
            viewBinding.contentLayout.visibility = View.INVISIBLE
            // An empty listener still makes the root clickable, so touches on it are consumed and
            // do not pass to views behind it.
            viewBinding.root.setOnClickListener {
            }

            adjustForSoftInput(
                this, viewBinding.stickerEditView, viewBinding.stickerEditView,
                { height, diff ->
                    (if (diff > 0) View.VISIBLE else View.GONE).run {
                        viewBinding.contentLayout.visibility = this
                        // The params are reassigned only when the height differs, which avoids a
                        // new layout request for a repeated value.
                        if (height > 0 && viewBinding.contentLayout.layoutParams.height != height) {
                            viewBinding.contentLayout.layoutParams = viewBinding.contentLayout.layoutParams.apply {
                                this.height = height
                            }
                        }
                    }
                }, 52
            )

            viewBinding.stickerEditView.run {
                binding.etText.doAfterTextChanged {
                    // Confirm is enabled only for non-empty text; null text counts as length 0.
                    continueEnabled = (it?.length ?: 0) > 0
                }

                // A missing argument or key falls back to empty text.
                binding.etText.setText(arguments?.getString("text") ?: "")

                binding.ivBg.setOnClickListener {
                    updateTextInput("")
                }
                binding.ivCheck.setImageResource(R.drawable.content_input_text_confirm)
                binding.ivCheck.setOnClickListener {
                    // Dismissing runs first, so the event channel is already cleared when the
                    // result callback receives the text.
                    dismissAndClear()
                    resultCallback?.invoke(EditStickerResult(text))
                }
            }

            // The fragment itself is the lifecycle owner here, not the view, which matches the
            // one-time setup guarded above.
            EventBus.getInstance().with("sticker_input_text").observe(this, textObserver as Observer<Any?>)
        }
        return viewBinding.root
    }


    override fun applyTo(callback: PanelCallback) {
        callback.invoke(this)
    }

    private fun dismissAndClear() {
        if (shownOnce) {
            EventTracking.Logger2.logEvent("edit_text__addtext_back")
        }
        EventBus.getInstance().clear("sticker_input_text")
        dismissCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
        paused = false
    }

    override fun onResume() {
        super.onResume()
        if (!keyboardShown) {
            keyboardShown = true
        }
        // The keyboard is shown on every resume, and focus is requested again 200 ms later.
        showKeyboard(viewBinding.stickerEditView.binding.etText)
        viewBinding.stickerEditView.postDelayed({
            viewBinding.stickerEditView.binding.etText.requestFocus()
        }, 200)
        shownOnce = true
    }


}
