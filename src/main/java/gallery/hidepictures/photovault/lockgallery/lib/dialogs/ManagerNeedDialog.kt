/*
 * Shows a two-button BaseDialog2 that asks for a manager permission and reports the user's choice.
 * A shared Ref.BooleanRef connects the parts. The first button's DialogClickHandler sets the flag
 * and calls onResult(true). RejectCountDismissListener reads the flag on every dismiss and calls
 * onManagerRequired only when it is still false. The second button only dismisses, so it reaches
 * the listener with the flag false.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogManagerNeedBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeFinishCallback
import kotlin.jvm.internal.Ref
import android.text.style.TypefaceSpan

class ManagerNeedDialog(
    val activity: Activity,
    val onManagerRequired: PinCodeFinishCallback?,
    val onResult: (Boolean) -> Unit
) {
    fun show() {
        if (activity.isDestroyed || activity.isFinishing) return
        // Exceptions while building or showing are caught and ignored, so no callback fires in
        // that case.
        try {
            // Shared by the click handler and the dismiss listener; it stays false until the first
            // button is tapped.
            val handled = Ref.BooleanRef()
            if (activity.isDestroyed || activity.isFinishing) return
            val binding = DialogManagerNeedBinding.inflate(activity.layoutInflater)
            val dlg = BaseDialog2(activity)
            dlg.setDialogView(binding.root)
            val description = activity.resources.getString(R.string.managerNeedDescription)
            if (description.isNotEmpty() && description.contains("<b>") && description.contains(
                    "</b>"
                )
            ) {
                // Example: "ab<b>cd</b>e" gives startTagIndex 2. Removing <b> leaves "abcd</b>e",
                // where </b> is at 4, so the span covers "cd" in "abcde". endTagIndex is taken
                // after removing <b> so both indices match the tag-free text.
                val startTagIndex = description.indexOf("<b>")
                val tempString = description.replace("<b>", "")
                val endTagIndex = tempString.indexOf("</b>")
                val finalString2 = tempString.replace("</b>", "")
                val spanText = SpannableString(finalString2)
                if (startTagIndex != -1 && endTagIndex != -1) {
                    // From API 28 TypefaceSpan accepts a Typeface, so the bundled font is applied
                    // directly; older versions use a text appearance style instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val blackTypefaceSpan = TypefaceSpan(
                            Typeface.createFromAsset(activity.assets, "lato_black.ttf")
                        )
                        spanText.setSpan(
                            blackTypefaceSpan,
                            startTagIndex,
                            endTagIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spanText.setSpan(
                            TextAppearanceSpan(activity, R.style.text_style_typeface_black),
                            startTagIndex,
                            endTagIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // When a tag is missing, the message view keeps the text from the layout.
                    binding.messageText.text = spanText
                }
            }

            // The second button only closes the dialog; the dismiss listener counts it as a rejection.
            binding.secondButton.setOnClickListener {
                dlg.dismiss()
            }
            binding.firstButton.setOnClickListener(
                DialogClickHandler(
                    this,
                    handled,
                    dlg,
                    0
                )
            )
            dlg.show()

            // The listener is attached after show; it only needs to be in place before the first
            // dismiss.
            dlg.setOnDismissListener(RejectCountDismissListener(this, handled))
        } catch (e: Exception) {

        }
    }
}
