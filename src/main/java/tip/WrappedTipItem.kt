package tip

import android.annotation.SuppressLint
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

/**
 * WrappedTipItem is a tooltip item anchored to a specific view. On tablets its width
 * is limited to the space beside the anchor when the text does not fit; otherwise it
 * spans the screen width minus an inset on both sides.
 *
 * The tooltip includes:
 * - A text whose format string gets a "✨" inserted.
 * - An arrow view shifted horizontally according to the layout direction.
 *
 * @param anchorView The anchor view to which the tooltip is attached.
 */
class WrappedTipItem(private val anchorView: View) : TipItem {

    private var textView: TextView? = null

    private val margin = App.appContext.resources.getDimensionPixelSize(2131165430)
    private val inset = App.appContext.resources.getDimensionPixelSize(2131165356)

    override fun applyParams(params: TipPopup.TipParams) {
        val tv = textView ?: return

        // On a tablet the tip keeps its natural width unless it overflows the space beside the
        // anchor; elsewhere it is always screen width minus an inset on each side.
        if (DeviceConfig.getInstance(anchorView.context).isTablet()) {
            val textWidth = tv.paint.measureText(tv.text.toString()).toInt() + tv.paddingStart + tv.paddingEnd
            val location = IntArray(2)
            anchorView.getLocationInWindow(location)
            val maxWidth: Int = if (LanguageUtils.isRtl(App.appContext)) {
                // In RTL the space runs from the window's left edge to the anchor's right edge,
                // less the margin.
                location[0] + anchorView.measuredWidth - margin
            } else {
                // In LTR the space runs from the anchor's left edge to the right edge of the
                // screen, less the margin.
                ScreenUtils.screenWidth(App.appContext) - margin - location[0]
            }
            if (maxWidth < textWidth) params.width = maxWidth
        } else {
            params.width = ScreenUtils.screenWidth(App.appContext) - inset - inset
        }
    }

    override fun getType(): Int = 4

    override fun getOffsetX(): Int = 0

    override fun getOffsetY(): Int = 0

    @SuppressLint("SetTextI18n")
    override fun createView(inflater: LayoutInflater): View {
        val content = inflater.inflate(NPFog.d(2124732840), null)
        val tv: TextView = content.findViewById<TextView>(NPFog.d(2124665158)) ?: return content
        textView = tv
        val string: String = inflater.context.resources.getString(NPFog.d(2126240866))
        // The string resource must hold a format specifier that takes the sparkle.
        tv.text = String.format(string, "✨")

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
