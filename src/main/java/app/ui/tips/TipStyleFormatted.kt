/*
 * Describes a guide tip beside the root view whose title is a formatted string with a sparkle
 * filled in. Its arrow shift and gravity run opposite to TipStyleAnchored. createView must run
 * first so adjustLayout has a label; adjustLayout then sizes the tip one way on tablets and
 * another on phones, as DeviceConfig reports.
 */
package app.ui.tips

import android.annotation.SuppressLint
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

class TipStyleFormatted(val root: View) : TipStyle {
    var label: TextView? = null
    val startMargin: Int = App.instance.resources.getDimensionPixelSize(R.dimen.tt_menu_width)
    val endMargin: Int = App.instance.resources.getDimensionPixelSize(R.dimen.tt_menu_end_margin)

    override fun getLayoutType(): Int {
        return 4
    }

    @SuppressLint("SetTextI18n")
    override fun createView(inflater: LayoutInflater): View {
        val root = inflater.inflate(R.layout.dialog_jigsaw_sform, null)
        val label = root.findViewById<TextView>(R.id.tv_title)
        if (label == null) return root

        this.label = label
        val str = inflater.context.resources.getString(R.string.tt_jigsaw)
        // String.format fills the resource's placeholder with the sparkle; a resource without a
        // placeholder simply ignores the argument.
        label.text = String.format(str, "✨")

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
        // On tablets the tip keeps its width unless the text would pass the screen edge beside
        // root; e.g. screen 1200, menu width 300, root x 400 leaves 500 px in LTR.
        if (prefs.isTablet()) {
            val textWidth = label.paint.measureText(label.text.toString())
            val labelWidth = label.paddingStart + label.paddingEnd + textWidth.toInt()
            val location = IntArray(2)
            actions.getLocationInWindow(location)

            val avaliableWidth = if (LanguageUtils.isRtl(App.instance)) {
                // In RTL the room is counted from root's right edge, its x plus measured width,
                // minus the menu width.
                location[0] + actions.measuredWidth - startMargin
            } else {
                ScreenUtils.getScreenWidth(App.instance) - startMargin - location[0]
            }
            if (avaliableWidth < labelWidth) {
                params!!.width = avaliableWidth
            }
        } else {
            // On phones the width is set to the screen width minus the end margin on both sides,
            // e.g. 1080 − 2 × 24 = 1032 px.
            params!!.width = ScreenUtils.getScreenWidth(App.instance) - endMargin - endMargin
        }
    }
}
