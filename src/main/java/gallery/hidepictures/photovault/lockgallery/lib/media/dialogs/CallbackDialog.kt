/*
 * Builds and shows a dialog from the storage_unlock_text string, with the part between <b> and
 * </b> set in a bolder face. It also attaches listener objects to the two buttons and to
 * dismissal, and each of them receives this instance and the dialog. The first button's listener
 * and the dismiss listener share one Ref.BooleanRef, so a value one of them writes is visible to
 * the other. showDialog never calls callback or onDismissCallback itself.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import com.bramerel.edit.collage.collage.CollageClickListener
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ViewClickListener
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogManagerNeedBinding
import android.text.style.TypefaceSpan
import kotlin.jvm.internal.Ref

class CallbackDialog(
    val activity: Activity,
    val onDismissCallback: (() -> Unit)?,
    val callback: Function1<Boolean, Unit>
) {

    fun showDialog() {
        // Nothing is built for a destroyed or finishing activity, because showing a dialog on such
        // an activity can throw.
        if (activity.isDestroyed || activity.isFinishing) return
        try {
            val ISHALT = Ref.BooleanRef()
            if (!activity.isDestroyed&& !activity.isFinishing) {
                val binding = DialogManagerNeedBinding.inflate(activity.layoutInflater)
                val dialog = BaseDialog(activity)
                dialog.setDialogView(binding.root)

                val storageUnlockText = activity.resources.getString(R.string.storage_unlock_text)

                // The tags are removed one at a time so that both offsets refer to the final text.
                // For "Tap <b>Allow</b> now", start is 4. Removing "<b>" gives "Tap Allow</b>
                // now", where "</b>" sits at 9. The span 4..9 then covers "Allow" in "Tap Allow
                // now". This assumes a single pair with <b> before </b>.
                val start = storageUnlockText.indexOf("<b>")
                val cleanString = storageUnlockText.replace("<b>", "")
                val end = cleanString.indexOf("</b>")
                val finishedString = cleanString.replace("</b>", "")
                val ss = SpannableString(finishedString)
                // If either tag is missing, the message view keeps the text from its layout.
                if (storageUnlockText.isNotEmpty() && storageUnlockText.contains("<b>")
                    && storageUnlockText.contains("</b>") && start != -1 && end != -1
                ) {
                    // The TypefaceSpan(Typeface) constructor exists only from API 28, so older
                    // versions use a TextAppearanceSpan with the b_text style instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val typeface: Typeface =
                            Typeface.createFromAsset(activity.assets, "lato_black.ttf")
                        ss.setSpan(
                            TypefaceSpan(typeface),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        ss.setSpan(
                            TextAppearanceSpan(
                                activity, R.style.b_text
                            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    binding.messageText.text = ss
                }

                binding.secondButton.setOnClickListener(ViewClickListener(4, this, dialog))

                binding.firstButton.setOnClickListener(CollageClickListener(this, 2, ISHALT, dialog))

                dialog.show()

                dialog.setOnDismissListener(DialogDismissListener(this, ISHALT))
            }
        } catch (ex: Exception) {
        }
    }
}
