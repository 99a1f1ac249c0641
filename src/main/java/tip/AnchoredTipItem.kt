/*
 * A tooltip item that shows a text ending in ✨ with an arrow shifted by direction, attached to
 * anchorView. createView must run first, because it stores the TextView that applyParams later
 * measures. applyParams narrows the popup only when the text would run past the space available
 * beside the anchor.
 */
package tip

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.ga.editor.basecommon.language.LanguageUtils

import screen.ScreenUtils

import gallery.hidepictures.photovault.lockgallery.App

import np.NPFog

import tooltip.TipItem
import tooltip.TipPopup

class AnchoredTipItem(private val anchorView: View) : TipItem {

    private val margin = App.appContext.resources.getDimensionPixelSize(2131165430)
    /**
     * This stays null until createView finds the text view, and applyParams does nothing while it
     * is null.
     */
    private var textView: TextView? = null

    override fun applyParams(params: TipPopup.TipParams) {
        val tv = textView ?: return

        // Single-line text width plus horizontal padding.
        val textWidth = tv.paint.measureText(tv.text.toString()).toInt() + tv.paddingStart + tv.paddingEnd

        // In RTL, the space runs from the anchor's window x to the screen's right edge. In LTR, it
        // is the anchor's right edge within its parent. Margin is subtracted in both cases: with a
        // 1080px screen, a 40px margin and an anchor at x 200, RTL gives 840.
        val maxWidth = if (LanguageUtils.isRtl(App.appContext)) {
                val screenWidth = ScreenUtils.screenWidth(App.appContext)
                val location = IntArray(2)
                anchorView.getLocationInWindow(location)
                screenWidth - margin - location[0]
            } else {
                anchorView.right - margin
            }

        // This only narrows the popup; a wider limit leaves params.width as it was.
        if (maxWidth < textWidth) {
            params.width = maxWidth
        }
    }

    override fun getType(): Int = 4

    override fun getOffsetX(): Int = 0

    override fun getOffsetY(): Int = 0

    @SuppressLint("SetTextI18n")
    override fun createView(inflater: LayoutInflater): View {
        val content = inflater.inflate(NPFog.d(2124732830), null)
        // Without the text view, the content is returned untouched and textView stays null.
        val tv: TextView = content.findViewById<TextView>(NPFog.d(2124665158)) ?: return content
        textView = tv
        tv.text = inflater.context.resources.getString(NPFog.d(2126240115)) + "✨"
        val tri = content.resources.getDimensionPixelSize(2131165455)
        val tv1 = content.findViewById<View>(NPFog.d(2124667992))!!
        if (LanguageUtils.isRtl(App.appContext)) {
            tv1.translationX = tri.toFloat()
        } else {
            tv1.translationX = -tri.toFloat()
        }
        return content
    }

    override fun getGravity(): Int {
        return if (LanguageUtils.isRtl(App.appContext)) Gravity.CENTER_VERTICAL else Gravity.TOP
    }
}
