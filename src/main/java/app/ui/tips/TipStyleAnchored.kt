/*
 * Describes a guide tip laid out beside an anchor view. createView inflates the tip, titles it
 * with a sparkle suffix and shifts its arrow by one arrow size, in the opposite direction for
 * right-to-left locales. createView must run before adjustLayout, which needs the stored label and
 * narrows the tip only when its text would not fit next to the anchor.
 */
package app.ui.tips

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.guide.TipStyle
import app.guide.TipView
import screen.ScreenUtils
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R

class TipStyleAnchored(val anchor: View) : TipStyle {
    var label: TextView? = null
    val width: Int = App.instance.resources.getDimensionPixelSize(R.dimen.tt_menu_width)

    override fun getLayoutType(): Int {
        return 4
    }

    @SuppressLint("SetTextI18n")
    override fun createView(inflater: LayoutInflater): View {
        val root = inflater.inflate(R.layout.dialog_jigsaw_side, null)
        val label = root.findViewById<TextView>(R.id.tv_title)
        // Without a title view the root is returned before label is stored and before the arrow is
        // shifted, so adjustLayout later does nothing.
        if (label == null) return root

        this.label = label
        label.text = inflater.context.resources.getString(R.string.tt_menu_feature) + "✨"

        val arrowSize = root.resources.getDimensionPixelSize(R.dimen.tt_arrow_size)
        val arrow = root.findViewById<View>(R.id.arrow)!!
        if (LanguageUtils.isRtl(App.instance)) {
            arrow.translationX = arrowSize.toFloat()
        } else {
            arrow.translationX = -arrowSize.toFloat()
        }
        return root
    }

    override fun getGravity(): Int {
        return if (LanguageUtils.isRtl(App.instance)) Gravity.CENTER_VERTICAL else Gravity.TOP
    }

    override fun getOffsetY(): Int {
        return 0
    }

    override fun getOffsetX(): Int {
        return 0
    }

    override fun adjustLayout(params: TipView.TipLayoutParams?) {
        val label = label ?: return
        val textWidth = label.paint.measureText(label.text.toString())
        val labelWidth = label.paddingStart + label.paddingEnd + textWidth.toInt()
        val avaliableWidth: Int = if (LanguageUtils.isRtl(App.instance)) {
            // In RTL the room is screen width minus menu width minus the anchor's window x; in LTR
            // it is the anchor's right edge minus menu width, e.g. 900 − 300 = 600 px, so a 650 px
            // label is narrowed to 600.
            ScreenUtils.getScreenWidth(App.instance) - width - IntArray(2).also { anchor.getLocationInWindow(it) }[0]
        } else {
            anchor.right - width
        }
        if (avaliableWidth < labelWidth) {
            params!!.width = avaliableWidth
        }
    }
}
