/*
 * Shows a confirmation dialog with a themed icon, a message containing a clickable link, and
 * cancel and confirm buttons that call the given callbacks. The back key also triggers onCancel
 * through DialogKeyListener2 kind 0. onStart attaches a SeekBarTouchListener to one view of the
 * layout.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.admin.LinkSpan
import app.events.DismissCallback
import extensions.config
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogStoryCloseDialogBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import app.actions.SeekBarTouchListener
import np.NPFog

class StoryCloseDialog(
    val activity: Activity,
    val onCancel: () -> Unit,
    val onConfirm: () -> Unit
) : BaseDialog2(activity) {

    /** The cancel callback under the name the back-key listener reads. */
    @JvmField
    val onPositiveClick: () -> Unit = onCancel

    private val binding by lazy {
        DialogStoryCloseDialogBinding.inflate(layoutInflater)
    }
    override fun getViewBinding(): ViewBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val d = context.getString(NPFog.d(2126241298))
        setCanceledOnTouchOutside(true)
        val styledText = d.replace("", "").replace("", "")
        val start = d.indexOf("")
        val end = d.indexOf("")
        val linkText = d.substring(start + 3, end)


        val binding1 = binding
        val actWeakRef = context
        // The icon variant follows config.isNightMode.
        val isDarkMode = actWeakRef.config.isNightMode
        if(isDarkMode) {
            binding.closeIcon.setImageResource(R.drawable.story_dialog_dark)
        }else{
            binding.closeIcon.setImageResource(R.drawable.story_dialog_light)
        }
        val textView = binding1.messageText
        val color = ContextCompat.getColor(context, R.color.colorW9)
        val callback2 = DismissCallback(7)
        val spannableString = SpannableString(styledText)
        // Finds the link part in the displayed text; if it is not found, the message is shown
        // without a link. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        val startIndex = styledText.indexOf(linkText, 0, false)
        if (startIndex != -1) {
            spannableString.setSpan(
                LinkSpan({ callback2.invoke() }, color),
                startIndex,
                linkText.length + startIndex, 33
            )
        }
        textView.text = spannableString
        // LinkMovementMethod is needed for taps to reach the span; a highlight color of 0 removes
        // the pressed highlight.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = 0

        // These handlers only invoke the callbacks; closing the dialog is left to them.
        binding1.cancelButton.setOnClickListener { onCancel() }
        binding1.confirmButton.setOnClickListener { onConfirm() }

        // Kind 0 calls onCancel on back key down without consuming the key.
        setOnKeyListener(DialogKeyListener2(this, 0))


    }

    override fun onStart() {
        super.onStart()
        // Looked up in onStart, once the content view exists; if the view is not found, nothing is
        // attached.
        val layout = findViewById<View?>(NPFog.d(2124665129))
        layout?.setOnTouchListener(SeekBarTouchListener(this, 4))
    }
}
