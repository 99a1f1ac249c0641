/*
 * Shows a dialog explaining why the app asks for file-management access, with its texts filled in
 * from string resources. The init block shows the dialog only while the activity is alive. Showing
 * it triggers onCreate, which wires the two buttons and splits one combined resource string into
 * five parts separated by blank lines. Each part goes to a different view: setBoldSpan styles a
 * tagged range, and setLinkSpan turns a fixed help URL into a coloured link that can be tapped.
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
import app.dispatch6.ActionClickListener
import app.evronex.DispatchClickListener
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogWhyApplyFileManagerBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView

/**
 * 申请文件管理权限的弹窗
 */
class FileManagerPermissionDialog(
    private val onResult: (hasPermission: Boolean) -> Unit,
    private val activity: Activity
) : BaseDialog(activity) {

    /**
     * Inflated with the activity's inflater on first access, then reused.
     */
    private val binding by lazy { DialogWhyApplyFileManagerBinding.inflate(activity.layoutInflater) }

    init {
        // 检查Activity状态，避免在无效状态下显示Dialog
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Outside taps are disabled before show() so the setting is in place when the dialog
            // appears. A finishing or destroyed activity never gets the dialog shown, so onCreate
            // never runs.
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun m(): ViewBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置按钮点击事件
        binding.dismissButton.setOnClickListener(
            DispatchClickListener(this, 16)
        )

        binding.openSettingsButton.setOnClickListener(
            ActionClickListener(this, 16)
        )

        val appname = activity.resources.getString(R.string.app_name)
        val headertext = activity.resources.getString(R.string.request_file_header, appname)
        binding.headerText.text = headertext

        // The combined string must split into exactly five parts. Any other count, a string with
        // no blank line, or an exception during the split leaves the layout's own texts in place.
        val stringAll = activity.resources.getString(R.string.request_file_title, appname, activity.resources.getString(2131886146))
        if (stringAll.isNotEmpty()) {
            if (stringAll.contains("\n\n")) {
                try {
                    val strArrary = stringAll.split("\n\n")
                    if (strArrary.isNotEmpty() && strArrary.size == 5) {
                        // The parts are not used in order: part 0 is the title, 3 the description,
                        // 2 the first paragraph, 1 the second paragraph and 4 the link line.
                        binding.titleText.text = "" + strArrary[0]
                        binding.descriptionText.text = "" + strArrary[3]
                        setBoldSpan(binding.firstParagraphText, strArrary[2])
                        setBoldSpan(binding.secondParagraphText, strArrary[1])
                        setLinkSpan(strArrary[4])
                    }
                } catch (ex: Exception) {
                }
            }
        }
    }

    // 设置部分加粗
    private fun setBoldSpan(view: TypeFaceTextView, text: String) {
        // Text lacking either tag leaves the view's current text unchanged. The start index is
        // taken before the opening tag is removed and the end index after, so both refer to the
        // stripped string. For "ab<b>cd</b>e", start is 2, the stripped "abcd</b>e" gives end 4,
        // and the span covers "cd" in "abcde".
        if (text.isNotEmpty() && text.contains("<b>") && text.contains("</b>")) {
            val startIndex = text.indexOf("<b>")
            val subText1 = text.replace("<b>", "")
            val endIndex = subText1.indexOf("</b>")
            val orginalText = subText1.replace("</b>", "")
            val spannableStr = SpannableString(orginalText)
            if (startIndex != -1 && endIndex != -1) {
                // The TypefaceSpan constructor that takes a Typeface exists only from API 28.
                // Older devices get an AppCompat text appearance instead of the bundled font.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val boldSpan = TypefaceSpan(Typeface.createFromAsset(activity.assets, "lato_black.ttf"))
                    spannableStr.setSpan(boldSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                } else {
                    // 设置加粗 span
                    val boldSpan = TextAppearanceSpan(activity, androidx.appcompat.R.style.TextAppearance_AppCompat_Body1)
                    spannableStr.setSpan(boldSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                }
                view.setText(spannableStr)
            }
        }
    }

    private fun setLinkSpan(text: String) {
        val spannableStr = SpannableString(text)

        // If the help URL is absent, linkText keeps its layout text and gets no spans.
        if (text.isNotEmpty() && text.contains("https://support.google.com/googleplay/android-developer/answer/10467955")) {
            // 给 Second 字符串中指定部分添加 Hyperlink span
            val linkStart = text.indexOf("https://support.google.com/googleplay/android-developer/answer/10467955", 0, true)

            val linkSpan = URLSpan("https://support.google.com/googleplay/android-developer/answer/10467955")
            spannableStr.setSpan(linkSpan, linkStart, linkStart + "https://support.google.com/googleplay/android-developer/answer/10467955".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The colour span covers the same range as the URLSpan, so the tappable part is drawn
            // in the selected colour.
            spannableStr.setSpan(ForegroundColorSpan(activity.resources.getColor(R.color.selectedColor)), linkStart, linkStart + "https://support.google.com/googleplay/android-developer/answer/10467955".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.linkText.setText(spannableStr)
            // Without LinkMovementMethod, taps would not reach the URLSpan and the link would only
            // be styled text.
            binding.linkText.movementMethod = LinkMovementMethod.getInstance()

        }

    }
}
