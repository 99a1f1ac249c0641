/*
 * Shows an explanatory dialog made of several step texts and reports through onResult.
 * Construction turns off outside-touch cancel and shows the dialog only while the host activity is
 * neither finishing nor destroyed. onCreate fills step texts from formatted string resources,
 * splitting one of them into parts, and styles some parts with bold or link spans through
 * applyBoldSpan and applyLinkSpan.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogWhyApplyFileManagerBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import np.NPFog

class WhyApplyFileManagerDialog(
    val hostActivity: Activity,
    val onResult: (Boolean) -> Unit
) : BaseDialog2(hostActivity) {

    val binding by lazy { DialogWhyApplyFileManagerBinding.inflate(layoutInflater, null, false) }

    init {
        if (hostActivity.isFinishing || hostActivity.isDestroyed) {
        } else {
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun getViewBinding(): ViewBinding = binding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The continue button reports false before dismissing; tapping the illustration dismisses
        // without calling onResult.
        binding.continueButton.setOnClickListener {
            onResult(false)
            dismiss()
        }
        binding.illustration.setOnClickListener {
            dismiss()
        }
        val appNameRes = NPFog.d(2126239822)
        binding.stepText6.text =
            hostActivity.resources.getString(
                NPFog.d(2126241350),
                hostActivity.resources.getString(appNameRes)
            )
        val content = hostActivity.resources.getString(
            NPFog.d(2126241348),
            hostActivity.resources.getString(appNameRes),
            hostActivity.resources.getString(NPFog.d(2126239838))
        )
        // The formatted text must split on blank lines into exactly five parts, or none of these
        // step views change. The parts go to views out of order: 0 to stepText5, 1 to stepText4
        // bold, 2 to stepText1 bold, 3 to stepText2, and 4 to stepText3 as a link.
        if (content.isNotEmpty() && content.contains("\n\n")) {
            // Any exception while splitting or styling is swallowed, which leaves the step views
            // as inflated or only partly set.
            try {
                val arrText = content.split("\n\n")
                if (arrText.isNotEmpty() && arrText.size == 5) {
                    binding.stepText5.text = "" + arrText[0]
                    binding.stepText2.text = "" + arrText[3]
                    binding.stepText1.applyBoldSpan(arrText[2])
                    binding.stepText4.applyBoldSpan(arrText[1])
                    applyLinkSpan(arrText[4])
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * The bold range is the text between the first <b> and </b> once all tags are stripped. For
     * ab<b>cd</b>e, startSpan is 2, temp is abcd</b>e so endSpan is 4, and the shown text abcde
     * gets cd bold. On API 28 and up a typeface loaded from an asset is used, otherwise a text
     * appearance style; text without both tags is left unchanged.
     */
    fun TypeFaceTextView.applyBoldSpan(content: String) {
        if (content.isNotEmpty() && content.contains("<b>") && content.contains("</b>")) {
            val startSpan = content.indexOf("<b>")
            val temp = content.replace("<b>", "")
            val endSpan = temp.indexOf("</b>")
            val target = temp.replace("</b>", "")
            val ss = SpannableString(target)
            if (startSpan != -1 && endSpan != -1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val tf = Typeface.createFromAsset(hostActivity.assets, "lato_black.ttf")
                    ss.setSpan(
                        TypefaceSpan(tf),
                        startSpan,
                        endSpan,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else ss.setSpan(
                    TextAppearanceSpan(hostActivity, R.style.textTbStyleBold), startSpan, endSpan,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = ss
            }
        }
    }

    fun applyLinkSpan(content: String) {

        val stepLink = "https://support.google.com/googleplay/android-developer/answer/10467955"

        val ss = SpannableString(content)
        // stepText3 is set only when the content holds the fixed help URL. That span gets a
        // URLSpan and a color, and LinkMovementMethod makes it tappable.
        if (content.isNotEmpty() && content.contains(stepLink)) {
            val startSpan = content.indexOf(stepLink, ignoreCase = true)
            val endSpan = startSpan + stepLink.length
            val urlSpan = URLSpan(stepLink)
            ss.setSpan(urlSpan, startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(
                ForegroundColorSpan(hostActivity.resources.getColor(NPFog.d(2125453429))),
                startSpan,
                endSpan,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.stepText3.text = ss
            binding.stepText3.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
