/*
 * Shows a tip with an image picked by dark mode, a description whose <b>-marked part is drawn as a
 * colored span, and two buttons that call onCancel or onConfirm. Neither button dismisses the
 * dialog, so those callbacks decide when it closes. The back key and touches outside close it
 * without calling either callback. The caller must call show().
 */
package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogStoryCloseDialogBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ColoredClickableSpan
import gallery.hidepictures.photovault.lockgallery.ss.extensions.appConfig

class CloseStoryTipBottomDialog(
    val activity: Activity,
    val onCancel: () -> Unit,
    val onConfirm: () -> Unit
) : BaseDialog(activity) {

    private val viewBinding by lazy { DialogStoryCloseDialogBinding.inflate(activity.layoutInflater) }


    override fun getBinding(): ViewBinding {
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The string must contain a <b> before a </b>: the tags are stripped for display, and the
        // text between them is then found again in the stripped text.
        val content = context.getString(2131887515)
        setCanceledOnTouchOutside(true)

        val textToDisplay = content.replace("<b>", "").replace("</b>", "")
        // Example: "Tap <b>here</b> now" gives textToDisplay "Tap here now" and linkText "here";
        // the + 3 skips the three characters of "<b>".
        val linkText = content.substring(
            content.indexOf("<b>") + 3,
            content.indexOf("</b>")
        )
        with(viewBinding) {
            if (context.appConfig().isDarkMode()) {
                textImg.setImageResource(R.drawable.story_close_tip_night)
            } else {
                textImg.setImageResource(R.drawable.story_close_tip_white)
            }
            // Show the text between <b> and </b> as a colored link
            val color = ContextCompat.getColor(context, R.color.blue_226af8)
            val spannableString = SpannableString(textToDisplay)
            // indexOf returns the first match, so if the marked words also appear earlier in the
            // sentence, that earlier copy gets the color instead.
            val startIndex = textToDisplay.indexOf(linkText)
            if (startIndex != -1) {
                val endIndex = startIndex + linkText.length
                // The span covers startIndex up to but not including endIndex;
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of it.
                spannableString.setSpan(
                    ColoredClickableSpan({}, false, color),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            closeStoryDesc.text = spannableString
            // Without LinkMovementMethod a clickable span never gets taps; the transparent
            // highlight hides the color normally shown while it is pressed.
            closeStoryDesc.movementMethod = LinkMovementMethod.getInstance()
            closeStoryDesc.highlightColor = Color.TRANSPARENT
            btnClose.setOnClickListener {
                onCancel()
            }
            btnOpen.setOnClickListener {
                onConfirm()
            }
        }

        // The back key is consumed on both press and release, but dismiss runs only on ACTION_UP,
        // so one back press closes the dialog once and never reaches the activity.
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
        // touch_outside may be absent, hence the safe call; returning false leaves the touch
        // unconsumed so other handling still runs.
        findViewById<View>(R.id.touch_outside)?.setOnTouchListener { _, _ ->
            false  // Return false, so we don't consume the touch event
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
