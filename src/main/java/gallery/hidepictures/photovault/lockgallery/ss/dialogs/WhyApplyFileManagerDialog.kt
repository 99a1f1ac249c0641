/*
 * Shows an explanation dialog that touching outside cannot close, with cancel and confirm buttons
 * wired to DismissClickListener and SaveClickListener. onCreate fills the title from why_1 and
 * splits why_2 on blank lines into paragraphs for a header view, two bold-styled views, a plain
 * view and a link view. setBoldText and setLinkText turn single paragraphs into styled spans. Any
 * exception while splitting or setting the text is swallowed, which leaves the layout's own text
 * in place.
 */
package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogWhyApplyFileManagerBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import listeners.DismissClickListener
import listeners.SaveClickListener

class WhyApplyFileManagerDialog(
    val activity: Activity,
    val callback: (isSave: Boolean) -> Unit
) : BaseDialog(activity) {

    companion object {
        const val DEFAULT_ID = 0
    }

    val viewBinding: DialogWhyApplyFileManagerBinding by lazy {
        DialogWhyApplyFileManagerBinding.inflate(layoutInflater)
    }

    init {
        if (!activity.isFinishing && !activity.isDestroyed) {
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun getBinding(): ViewBinding {
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.btnCancel.setOnClickListener(DismissClickListener(this, 8))
        viewBinding.btnConfirm.setOnClickListener(SaveClickListener(this, 4))

        viewBinding.managerTitle.setText(
            activity.resources.getString(
                R.string.why_1,
                activity.resources.getString(R.string.app_name)
            )
        )

        val string = activity.resources.getString(
            R.string.why_2,
            activity.resources.getString(R.string.app_name),
            activity.resources.getString(R.string.important)
        )

        // Only an exact five-part split is used: 0 header, 1 message, 2 first explanation, 3
        // second explanation, 4 link. Any other count leaves every view unchanged.
        if (string.isNotEmpty() && string.contains("\n\n")) {
            try {
                val arrPath = string.split("\n\n")
                if (arrPath.isNotEmpty() && arrPath.size == 5) {
                    viewBinding.managerDecHeader.setText("" + arrPath[0])
                    viewBinding.managerDecExplainTwo.setText("" + arrPath[3])

                    setBoldText(viewBinding.managerDecExplainOne, arrPath[2])
                    setBoldText(viewBinding.managerDecMessage, arrPath[1])

                    setLinkText(arrPath[4])

                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Strips every <b> and </b> and spans the text between the first of each. For "ab<b>cd</b>e"
     * the start is 2 and the end is 4 in "abcd</b>e", so the span covers "cd" in "abcde". Text
     * that lacks either tag leaves the view as it was.
     */
    fun setBoldText(view : TypeFaceTextView, str: String) {
        when {
            str.isNotEmpty() && str.contains("<b>") && str.contains("</b>") -> {
                val startTagIndex = str.indexOf("<b>")
                val trimLeftStr = str.replace("<b>", "")

                val endTagIndex = trimLeftStr.indexOf("</b>")

                val finalStr = trimLeftStr.replace("</b>", "")
                val sb = SpannableString(finalStr)
                if (startTagIndex != -1 && endTagIndex != -1) {
                    // The TypefaceSpan constructor that takes a Typeface exists only from API 28,
                    // so older versions fall back to a text appearance style.
                    if (Build.VERSION.SDK_INT >= 28) {
                        val typeface =
                            Typeface.createFromAsset(
                                activity.assets,
                                "lato_black.ttf"
                            )
                        sb.setSpan(
                            TypefaceSpan(typeface),
                            startTagIndex,
                            endTagIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        sb.setSpan(
                            TextAppearanceSpan(
                                activity,
                                R.style.StyleTextBlack
                            ), startTagIndex, endTagIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    view.setText(sb)

                }
            }
        }

    }

    /**
     * Finds the fixed help-page address ignoring case and covers exactly its length with a URLSpan
     * and a blue color span. Without the address the link view is not touched.
     */
    fun setLinkText(str: String) {
        val sbLink = SpannableString(str)
        if (str.isNotEmpty() && str.contains("https://support.google.com/googleplay/android-developer/answer/10467955")) {
            val startLinkIndex = str.indexOf(
                "https://support.google.com/googleplay/android-developer/answer/10467955",
                0,
                true
            )
            val link =
                URLSpan("https://support.google.com/googleplay/android-developer/answer/10467955")

            sbLink.setSpan(
                link,
                startLinkIndex,
                startLinkIndex + ("https://support.google.com/googleplay/android-developer/answer/10467955".length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val clickableSpan =
                ForegroundColorSpan(
                    activity.resources.getColor(
                        R.color.blue_007AFF
                    )
                )

            sbLink.setSpan(
                clickableSpan,
                startLinkIndex,
                startLinkIndex + ("https://support.google.com/googleplay/android-developer/answer/10467955".length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            viewBinding.managerDecLink.setText(sbLink)
            // LinkMovementMethod is what makes taps on the URLSpan open the link.
            viewBinding.managerDecLink.setMovementMethod(LinkMovementMethod.getInstance())

        }
    }

}
