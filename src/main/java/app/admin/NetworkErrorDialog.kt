/*
 * Network-error dialog whose message holds a tappable retry link, built from a string resource
 * that marks the link text with <b> tags. onRetry runs from the link and from the back key, while
 * the close icon and the root view only dismiss.
 */
package app.admin

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutNetworkErrorBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import app.util5.setDebouncedClickListener

class NetworkErrorDialog(
    context: Context,
    val onRetry: () -> Unit,
    val onDismiss: (retryInProgress: Boolean) -> Unit
) : BaseDialog(context, false, true) {

    var retryInProgress: Boolean = false

    val binding by lazy {
        LayoutNetworkErrorBinding.inflate(layoutInflater)
    }

    override fun createContentView(): ViewBinding {
        return binding
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first triggers a retry, then lets the default back handling run.
        onRetry() // Call onRetry first
        @Suppress("DEPRECATION")
        super.onBackPressed() // Call super last
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rawText = context.getString(R.string.msg_network_null_title)

        setCanceledOnTouchOutside(false)

        val fullText = rawText
            .replace("<b>", "")
            .replace("</b>", "")

        // Example: the raw text "Offline. <b>Try again</b>" gives fullText "Offline. Try again"
        // and boldText "Try again", where the +3 skips the three characters of "<b>". The resource
        // must contain "<b>" before "</b>", or substring throws.
        val boldText = rawText.substring(
            rawText.indexOf("<b>") + 3,
            rawText.indexOf("</b>")
        )

        binding.apply {
            val color = ContextCompat.getColor(context, R.color.colorAccent)

            // Create spannable with clickable part
            val spannable = SpannableString(fullText)
            // indexOf takes the first match of the link text in fullText, so the span is placed
            // there.
            val start = fullText.indexOf(boldText)
            if (start != -1) {
                val end = start + boldText.length
                spannable.setSpan(LinkSpan({
                    onRetry()
                }, color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            messageView.text = spannable
            // LinkMovementMethod routes taps on the TextView to the LinkSpan, and the transparent
            // highlight color hides the press highlight.
            messageView.movementMethod = LinkMovementMethod.getInstance()
            messageView.highlightColor = Color.TRANSPARENT

            // Close listener
            imageView.setDebouncedClickListener(600L) {
                dismiss()
            }

            // Outside click closes dialog
            rootView.setDebouncedClickListener(600L) {
                dismiss()
            }
        }
    }

}
