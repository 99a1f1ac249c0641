/*
 * Describes a tip of layout type 2 sized by maxWidth, with a sparkle title and an arrow pushed
 * toward one side. The arrow offset depends only on maxWidth and two dimension resources, and its
 * sign flips for right-to-left. adjustLayout leaves the params unchanged; instead the tip is moved
 * 5 dp up and sideways by an offset derived from maxWidth.
 */
package app.ui.tips

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.guide.TipStyle
import app.guide.TipView
import utils.DensityUtils
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R

class TipStyleSparkle(val maxWidth: Int) : TipStyle {
    override fun getLayoutType(): Int {
        return 2
    }

    @SuppressLint("SetTextI18n")
    override fun createView(inflater: LayoutInflater): View {
        val root = inflater.inflate(R.layout.dialog_jigsaw_light, null)
        val label = root.findViewById<TextView>(R.id.tv_title)!!
        label.text = inflater.context.resources.getString(R.string.tt_sparkle) + "✨"
        val arrow = root.findViewById<View>(R.id.arrow)!!

        val arrowSize = arrow.context.resources.getDimensionPixelSize(R.dimen.tt_sparkle_arrow_width)
        val arrowEndMargin = arrow.context.resources.getDimensionPixelSize(R.dimen.tt_arrow_end_margin)
        val arrowTranslation = if (LanguageUtils.isRtl(App.instance)) {
            // E.g. LTR with maxWidth 400, end margin 20 and arrow width 24 gives −200 − 380 + 12 =
            // −568 px; arrowSize / 2 is integer division.
            maxWidth.toFloat() / 2 + (maxWidth - arrowEndMargin) - arrowSize / 2
        } else {
            -maxWidth.toFloat() / 2 - (maxWidth - arrowEndMargin) + arrowSize / 2
        }
        arrow.translationX = arrowTranslation
        return root
    }

    override fun getGravity(): Int {
        return if (LanguageUtils.isRtl(App.instance)) Gravity.CENTER_VERTICAL else Gravity.TOP
    }

    override fun adjustLayout(params: TipView.TipLayoutParams?) {}

    override fun getOffsetY(): Int {
        return -DensityUtils.dpToPx(App.instance, 5f)
    }

    override fun getOffsetX(): Int {
        // The pixel gap maxWidth minus 20 dp is divided by density, e.g. with 20 dp at 60 px and
        // density 3, (400 − 60) / 3 = 113.3, truncated to 113, and negated for RTL.
        return if (LanguageUtils.isRtl(App.instance)) {
            -((maxWidth - DensityUtils.dpToPx(App.instance, 20f)) / App.instance.resources.displayMetrics.density).toInt()
        } else {
            ((maxWidth - DensityUtils.dpToPx(App.instance, 20f)) / App.instance.resources.displayMetrics.density).toInt()
        }
    }


}
