/*
 * A tooltip item whose text may contain one <b>…</b> part, which becomes a tappable link through
 * LinkClickableSpan. The span reads the public anchorView, runs onLinkClick and then calls
 * ZLSettingActivity.Launcher. createView builds the view and keeps the TextView that applyParams
 * needs. On tablets, applyParams narrows the popup to the space beside the anchor only when the
 * text is wider. Otherwise it sets the full screen width minus an inset on each side.
 */
package tip

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.ga.editor.basecommon.language.LanguageUtils

import device.DeviceConfig

import screen.ScreenUtils

import gallery.hidepictures.photovault.lockgallery.App

import np.NPFog

import tooltip.TipItem
import tooltip.TipPopup

class TextTipItem(val anchorView: View, private val onLinkClick: () -> Unit) : TipItem {

    private val margin = App.appContext.resources.getDimensionPixelSize(2131165430)
    private val inset = App.appContext.resources.getDimensionPixelSize(2131165356)
    private var textView: TextView? = null

    override fun applyParams(params: TipPopup.TipParams) {
        val tv = textView ?: return
        if (DeviceConfig.getInstance(anchorView.context).isTablet()) {
            val textWidth = tv.paint.measureText(tv.text.toString()).toInt() + tv.paddingStart + tv.paddingEnd
            val location = IntArray(2)
            anchorView.getLocationInWindow(location)
            // In RTL, the space runs from the window's left edge to the anchor's right edge. In
            // LTR, it runs from the anchor's left edge to the screen's right edge. Margin is
            // subtracted in both cases.
            val maxWidth: Int = if (LanguageUtils.isRtl(App.appContext)) {
                location[0] + anchorView.measuredWidth - margin
            } else {
                ScreenUtils.screenWidth(App.appContext) - margin - location[0]
            }
            if (maxWidth < textWidth) params.width = maxWidth
        } else {
            // Non-tablets always get a fixed width: for example, 1080 − 2 × 32 = 1016 with a 32px
            // inset.
            params.width = ScreenUtils.screenWidth(App.appContext) - inset - inset
        }
    }

    override fun getType(): Int = 4

    override fun getOffsetX(): Int = 0

    override fun getOffsetY(): Int = 0

    @SuppressLint("SetTextI18n")
    override fun createView(inflater: LayoutInflater): View {
        val content = inflater.inflate(NPFog.d(2124732841), null)
        val tv: TextView = content.findViewById<TextView>(NPFog.d(2124665158)) ?: return content
        textView = tv

        val fullText = anchorView.context.resources.getString(NPFog.d(2126240353))
        val startTag = "<b>"
        val endTag = "</b>"
        // Only the first occurrence of each tag is used, and without both tags the text is shown
        // unchanged.
        val startIndex = fullText.indexOf(startTag)
        val endIndex = fullText.indexOf(endTag)
        if (startIndex != -1 && endIndex != -1) {
            val linkText = fullText.substring(startIndex + startTag.length, endIndex)
            val noMarkText = fullText
                .replace(startTag, "")
                .replace(endTag, "")
            val spannableString = SpannableString(noMarkText)
            // "Go to <b>Settings</b> now" becomes "Go to Settings now", where "Settings" is found
            // at index 6, so the span covers 6–14.
            val linkStartIndex = noMarkText.indexOf(linkText)

            if (linkStartIndex != -1) {
                val clickableSpan = LinkClickableSpan(onLinkClick, this@TextTipItem)
                spannableString.setSpan(
                    clickableSpan,
                    linkStartIndex,
                    linkStartIndex + linkText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = spannableString
                // Without LinkMovementMethod the span never receives clicks, and the transparent
                // highlight hides the press background.
                tv.movementMethod = LinkMovementMethod.getInstance()
                tv.highlightColor = Color.TRANSPARENT
            } else {
                tv.text = noMarkText
            }
        } else {
            tv.text = fullText
        }

        val tri = content.resources.getDimensionPixelSize(2131165455)
        val tv1 = content.findViewById<View>(NPFog.d(2124667992))!!
        if (LanguageUtils.isRtl(App.appContext)) {
            tv1.translationX = -tri.toFloat()
        } else {
            tv1.translationX = tri.toFloat()
        }
        return content
    }

    override fun getGravity(): Int {
        return if (LanguageUtils.isRtl(App.appContext)) Gravity.TOP else Gravity.CENTER_VERTICAL
    }
}
