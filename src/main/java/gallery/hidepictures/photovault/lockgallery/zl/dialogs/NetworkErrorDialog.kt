/*
 * Shows a dark bottom dialog for a network failure whose help text carries a tappable span that
 * opens the system settings screen and sets openedSettings. Touches outside do not close it.
 * Tapping errorMsgView retries only when NetworkUtils.b() returns true, calling onRetry(true) and
 * dismissing. The image view and the back key both call onClose before the dialog goes away.
 */
package gallery.hidepictures.photovault.lockgallery.zl.dialogs

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.camerasideas.baseutils.utils.NetworkUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutNetworkErrorBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog
import app.admin.LinkSpan
import app.intent.ViewUtils

class NetworkErrorDialog(context: Context, val onClose: () -> Unit, private val onRetry: (Boolean) -> Unit) :
    BaseDialog(R.style.BottomDialogStyleDark, context) {

    /**
     * Becomes true once the settings link is tapped; nothing in this class sets it back to false.
     */
    var openedSettings = false

    /**
     * Lets callers that only handle retry skip onClose, which then defaults to a no-op.
     */
    constructor(context: Context, onRetry: (Boolean) -> Unit) : this(context, {}, onRetry)

    private val viewBinding by lazy { LayoutNetworkErrorBinding.inflate(layoutInflater) }

    override val contentBinding: ViewBinding
        get() = viewBinding

    override fun onBackPressed() {
        // onClose runs before the default back handling dismisses the dialog.
        onClose()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cndNetHelp = context.getString(R.string.cnd_net_help)
        setCanceledOnTouchOutside(false)
        // The bold-tagged part of the text becomes a link to the system settings
        val cndNetHelpText = cndNetHelp.replace("<b>", "").replace("</b>", "")
        // Example: for "Check <b>Settings</b> now" the plain text is "Check Settings now",
        // boldPart is "Settings" (indexes 9 to 17 of the tagged string), and start=6, end=14 in
        // the plain text.
        val boldPart = cndNetHelp.substring(cndNetHelp.indexOf("<b>") + 3, cndNetHelp.indexOf("</b>"))
        val tvTips = viewBinding.messageView
        val linkColor = ContextCompat.getColor(context, R.color.blue_226af8)
        val spannableString = SpannableString(cndNetHelpText)
        val start = cndNetHelpText.indexOf(boldPart)
        // indexOf returns the first match, so if the same words appear earlier in the plain text,
        // the link covers that earlier occurrence.
        if (start != -1) {
            val end = start + boldPart.length
            spannableString.setSpan(
                LinkSpan({
                    openedSettings = true
                    context.startActivity(Intent("android.settings.SETTINGS"))
                }, linkColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvTips.text = spannableString
        // Without LinkMovementMethod the span would be drawn but would not receive taps; the
        // transparent highlight stops the tapped link from being shaded.
        tvTips.movementMethod = LinkMovementMethod.getInstance()
        tvTips.highlightColor = Color.TRANSPARENT
        ViewUtils.setOnClick(viewBinding.errorMsgView) {
            // While NetworkUtils.b() is false the tap does nothing and the dialog stays open.
            if (NetworkUtils.b()) {
                onRetry(true)
                dismiss()
            }
        }
        ViewUtils.setOnClick(viewBinding.imageView) {
            onClose()
            dismiss()
        }
    }
}
