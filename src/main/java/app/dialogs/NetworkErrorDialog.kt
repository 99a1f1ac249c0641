/*
 * A dialog whose message has one phrase, marked by <b> tags in the string resource, turned into a
 * clickable span backed by SwitchSupplier2. The binding is made lazily by RadioInitializer and
 * given to the base class through getViewBinding. The error view reports true through onResult and
 * then dismisses, while the image and the back key call onCancel before the dialog closes.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.dispatch.RadioInitializer
import app.dispatch.SwitchSupplier2
import app.intent.ClickDebouncer
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutNetworkErrorBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import np.NPFog

class NetworkErrorDialog(context: Context, val onCancel: () -> Unit, val onResult: (Boolean) -> Unit) : BaseDialog2(context, false, true) {
	@JvmField
	var cancelable = false
	/**
	 * Lazy, so the first caller, getViewBinding or onCreate, builds it and both then share one
	 * instance.
	 */
	private val layoutBinding by lazy { RadioInitializer(this, 22).invoke() as LayoutNetworkErrorBinding }

	override fun getViewBinding(): ViewBinding = layoutBinding

	/**
	 * onCancel runs first, then the base back handling.
	 */
	override fun onBackPressed() {
		onCancel()
		super.onBackPressed()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		var alertMsg = context.getString(NPFog.d(2126240694))
		setCanceledOnTouchOutside(false)

		val remainingTextAfterRemovingTags = alertMsg.replace("<b>", "").replace("</b>", "")
		// The string must hold <b> before </b>, or substring throws; for "Retry <b>now</b>", the
		// start is 6 + 3 = 9 and the end 12, giving "now".
		var targetText = alertMsg.substring(alertMsg.indexOf("<b>") + 3, alertMsg.indexOf("</b>"))
		alertMsg = remainingTextAfterRemovingTags

		val message = layoutBinding.messageView
		val color = ContextCompat.getColor(context, 2131099769)

		val spannableString = SpannableString(alertMsg)
		// Searched in the tag-free text, and indexOf takes the first occurrence, so the same words
		// earlier in the message would get the span instead.
		val startIndex = alertMsg.indexOf(targetText)

		if (startIndex != -1) {
			val endIndex = startIndex + targetText.length
			spannableString.setSpan(ActionClickableSpan(SwitchSupplier2(this, 24), color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		}

		message.text = spannableString
		message.movementMethod = LinkMovementMethod.getInstance()
		// A transparent highlight hides the tap highlight LinkMovementMethod draws over the span.
		message.highlightColor = Color.TRANSPARENT

		ClickDebouncer.setOnClick(layoutBinding.errorMsgView, 600L) {
			onResult.invoke(true)
			dismiss()
		}
		ClickDebouncer.setOnClick(layoutBinding.imageView, 600L) {
			onCancel()
			cancel()
		}
	}
}
