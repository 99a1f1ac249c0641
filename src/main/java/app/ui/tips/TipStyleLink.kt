/*
 * Describes a guide tip whose title contains a tappable link: the text between <b> and </b> in the
 * string resource becomes a LinkSpan that runs the given DeferredAction. Arrow shift, gravity and
 * width fitting follow the same rules as TipStyleFormatted, with a tablet branch and a phone
 * branch in adjustLayout. createView must run before adjustLayout so the label is stored.
 */
package app.ui.tips

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import device.DeviceConfig
import app.guide.TipStyle
import app.guide.TipView
import screen.ScreenUtils
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R

class TipStyleLink(val root: View, val action: DeferredAction) : TipStyle {
    var label: TextView? = null
    val startMargin: Int = App.instance.resources.getDimensionPixelSize(R.dimen.tt_menu_width)
    val endMargin: Int = App.instance.resources.getDimensionPixelSize(R.dimen.tt_menu_end_margin)

    override fun getLayoutType(): Int {
        return 4
    }

    @SuppressLint("SetTextI18n")
    override fun createView(inflater: LayoutInflater): View {
        val root = inflater.inflate(R.layout.dialog_jigsaw_sform_link, null)
        val label = root.findViewById<TextView>(R.id.tv_title)
        if (label == null) return root

        this.label = label
        // The string is read through the constructor's root context; the local root shadows it and
        // is the freshly inflated tip.
        val str = this.root.context.resources.getString(R.string.tt_jigsaw_link)
        val left = str.indexOf("<b>")
        val right = str.indexOf("</b>")
        // If either tag is missing the string is shown as is, including any single tag it has.
        if (left == -1 || right == -1) {
            label.text = str
        } else {
            // E.g. "Tap <b>Settings</b> now" gives left 4 and right 15, so btnTitle is "Settings"
            // and the plain text "Tap Settings now" gets the span over 4 to 12.
            val btnTitle = str.substring(left + 3, right)
            val reallyStr = str.replace("<b>", "").replace("</b>", "")
            val spannable = SpannableString(reallyStr)
            // indexOf finds the first match, so if the link text also appears earlier in the
            // sentence, the span lands on that earlier copy.
            val start = reallyStr.indexOf(btnTitle)
            if (start != -1) {
                spannable.setSpan(LinkSpan(action, this), start, start + btnTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                label.text = spannable
                // LinkMovementMethod is what routes taps to the ClickableSpan, and the transparent
                // highlight color hides the press highlight.
                label.movementMethod = LinkMovementMethod.getInstance()
                label.highlightColor = Color.TRANSPARENT
            } else {
                label.text = reallyStr
            }
        }

        val arrowSize = root.resources.getDimensionPixelSize(R.dimen.tt_arrow_size)
        val arrow = root.findViewById<View>(R.id.arrow)!!
        if (LanguageUtils.isRtl(App.instance)) {
            arrow.translationX = -arrowSize.toFloat()
        } else {
            arrow.translationX = arrowSize.toFloat()
        }
        return root
    }

    override fun getGravity(): Int {
        return if (LanguageUtils.isRtl(App.instance)) Gravity.TOP else Gravity.CENTER_VERTICAL
    }

    override fun getOffsetY(): Int {
        return 0
    }

    override fun getOffsetX(): Int {
        return 0
    }

    override fun adjustLayout(params: TipView.TipLayoutParams?) {
        val label = label ?: return
        val actions = root
        val context = actions.context
        val prefs = DeviceConfig.getInstance(context)
        // Tablets narrow the tip only when the label does not fit beside root; phones set the
        // width to the screen minus two end margins.
        if (prefs.isTablet()) {
            val textWidth = label.paint.measureText(label.text.toString())
            val labelWidth = label.paddingStart + label.paddingEnd + textWidth.toInt()
            val location = IntArray(2)
            actions.getLocationInWindow(location)

            val avaliableWidth = if (LanguageUtils.isRtl(App.instance)) {
                location[0] + actions.measuredWidth - startMargin
            } else {
                ScreenUtils.getScreenWidth(App.instance) - startMargin - location[0]
            }
            if (avaliableWidth < labelWidth) {
                params!!.width = avaliableWidth
            }
        } else {
            params!!.width = ScreenUtils.getScreenWidth(App.instance) - endMargin - endMargin
        }
    }
}
