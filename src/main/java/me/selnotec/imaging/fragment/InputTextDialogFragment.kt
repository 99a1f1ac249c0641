/*
 * Hosts a text-entry editor for stickers. It inflates its layout once, mirrors every edit into a
 * preview text view and into the attached holder's IMGText, and lays out and reveals its content
 * when the soft keyboard opens. Keyboard visibility drives the screen: when the keyboard shows,
 * the container is fitted above it, and when it hides, the editor may close through dismissEditor.
 * onResume focuses the input and asks for the keyboard. dismissEditor removes the
 * "sticker_input_text" bus entry and then runs the host's onDismiss callback.
 */
package me.selnotec.imaging.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import gallery.hidepictures.photovault.lockgallery.R
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.ga.editor.basecommon.mvpvm.LiveEventObserver
import ui.helpers.TextChangeListener
import me.selnotec.imaging.Analytics
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.databinding.FragmentImgInputTextBinding
import me.selnotec.imaging.utils.KeyboardListenerUtils
import me.selnotec.imaging.utils.KeyboardUtils
import app.dispatch.StickerLayout as IMGView
import listeners.ClearTextListener
import utils.DensityUtils

class InputTextDialogFragment : Fragment(), StickerEditCallbacks {

    /**
     * Defaults to an empty lambda, so dismissEditor does nothing beyond its bus cleanup until
     * setOnDismiss supplies a callback.
     */
    private var onDismiss: (() -> Unit)? = {}
    private var dismissCallback: (() -> Unit)? = null
    override fun setOnDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    override fun setOnDismiss(callback: () -> Unit) {
        onDismiss = callback
    }

    private lateinit var viewBinding: FragmentImgInputTextBinding
    private var firstResume: Boolean = false
    /**
     * When true, a keyboard hide closes the editor. onPause resets it to false.
     */
    private var dismissOnHide: Boolean = false
    private var textHolder: IMGView? = null
    override fun setTextHolder(imgText: IMGView) {
        this.textHolder = imgText
    }

    override fun withFragment(action: (Fragment) -> Unit) {
        action(this)
    }

    override fun getFragment(): Fragment = this

    fun dismissEditor() {
        // isShown only becomes true in onResume, so a dismiss before the first resume tracks no
        // back event.
        if (isShown) {
            Analytics.track("edit_text__addtext_back")
        }
        // Drops the channel that onCreateView observes, but only if the map still holds it.
        val busMap = LiveEventBus.get().bus
        if (busMap.containsKey("sticker_input_text")) {
            busMap.remove("sticker_input_text")
        }
        onDismiss?.invoke()
    }

    private var isShown: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so a re-created view reuses it instead of inflating again
        // and registering the listeners and observer a second time.
        if (!::viewBinding.isInitialized) {
            viewBinding = FragmentImgInputTextBinding.inflate(inflater, container, false)

            Analytics.track("edit_text__addtext_show")

            // Safely access the activity's window
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            // Hidden until the keyboard is shown and the container height has been fitted.
            viewBinding.contentLayout.visibility = View.INVISIBLE

            // Taps on the dimmed root are consumed, so they do not reach the editor behind it.
            viewBinding.root.setOnClickListener { }

            // Listen for keyboard visibility changes
            KeyboardListenerUtils.register(
                this,
                viewBinding.stickerEditView,
                viewBinding.stickerEditView,
                { _ ->
                    if (KeyboardUtils.isKeyboardShowing(this)) {
                        viewBinding.stickerEditView.visibility = View.VISIBLE

                        // Fit the container into the screen height left above the keyboard
                        viewBinding.contentLayout.updateLayoutParams {
                            val screenHeight = resources.displayMetrics.heightPixels
                            var imeHeight = 0
                            try {
                                val decorView = requireActivity().window.decorView
                                // If the insets or the activity are unavailable, the catch leaves
                                // imeHeight at 0, and the container fills the screen minus the
                                // dimension. For example, a 2400 px screen with a 900 px keyboard
                                // and a 300 px dimension gives a height of 1200.
                                imeHeight = ViewCompat.getRootWindowInsets(decorView)
                                    ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
                            } catch (e: Throwable) {
                            }
                            height = screenHeight - imeHeight - resources.getDimensionPixelSize(
                                R.dimen.dp_100
                            )
                        }

                        // Show the container after a short delay
                        viewBinding.contentLayout.postDelayed({
                            viewBinding.contentLayout.visibility = View.VISIBLE
                        }, 100)
                        // Force re-measure after visibility change
                        viewBinding.textView.requestLayout()
                        viewBinding.stickerEditView.invalidate()
                    } else {
                        // A keyboard hide closes the editor only while dismissOnHide is set.
                        // Otherwise it just hides the edit view.
                        if (dismissOnHide) {
                            dismissEditor()
                        }
                        viewBinding.stickerEditView.visibility = View.INVISIBLE
                    }
                },
                52
            )

            viewBinding.stickerEditView.binding.etText.apply {
                this.addTextChangedListener(TextChangeListener { text ->
                    viewBinding.stickerEditView.binding.ivBg.visibility =
                        if (text.isEmpty()) View.GONE else View.VISIBLE
                    if (textHolder?.textView != null) {
                        val current = textHolder?.textView?.imgText
                        // With no existing IMGText, a new one is built with -1 as its second
                        // argument. Otherwise the current object is changed in place, so only its
                        // text is replaced.
                        val imgText = if (current == null) {
                            IMGText(text, -1)
                        } else {
                            current.apply { this.text = text }
                        }
                        textHolder?.textView?.imgText = imgText
                    }
                    viewBinding.textView.text = text
                    // Keeps the newest line of the preview text in sight.
                    viewBinding.scrollView.scrollTo(
                        0,
                        viewBinding.textView.bottom
                    )
                })
                // The text comes from the "text" argument, or is empty if that argument is absent.
                // setText fires the watcher above, so the preview and the holder start filled.
                val savedText = arguments?.getString("text") ?: ""
                setText(savedText)
            }

            viewBinding.stickerEditView.binding.ivBg.setOnClickListener(
                ClearTextListener(
                    viewBinding.stickerEditView,
                    14
                )
            )
            viewBinding.stickerEditView.binding.ivCheck.setImageResource(R.drawable.ic_edit_apply)
            viewBinding.stickerEditView.binding.ivCheck.setOnClickListener { dismissEditor() }

            // Bound to this fragment's lifecycle, so delivery stops when the fragment is
            // destroyed.
            LiveEventBus.get().with("sticker_input_text").observe(this, stickerObserver)
        }

        return viewBinding.root
    }

    override fun onKeyboardVisibility(isVisible: Boolean) {

    }

    override fun onPause() {
        super.onPause()
        // Keeps a keyboard hide caused by pausing from closing the editor.
        dismissOnHide = false
    }


    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            firstResume = true
        }

        // Asks for the keyboard at once, then again 200 ms later after requesting focus, in case
        // the first request did not open it.
        KeyboardUtils.showSoftInput(viewBinding.stickerEditView.binding.etText)
        viewBinding.stickerEditView.postDelayed({
            // Ensure the EditText keeps focus
            viewBinding.stickerEditView.binding.etText.requestFocus()
            KeyboardUtils.showSoftInput(viewBinding.stickerEditView.binding.etText)
        }, 200)

        // Set on every resume and never reset in this class.
        isShown = true
    }

    /**
     * Property initializers run at construction, so this observer exists before onCreateView
     * registers it.
     */
    private val stickerObserver = LiveEventObserver(this, 3)

    companion object

}
