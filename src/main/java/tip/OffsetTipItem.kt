/*
 * A tooltip item whose horizontal offset and arrow position both derive from offset, mirrored for
 * RTL. applyParams leaves the popup parameters unchanged.
 */
package tip

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.ga.editor.basecommon.language.LanguageUtils

import app.util3.DensityUtil

import gallery.hidepictures.photovault.lockgallery.App

import np.NPFog

import tooltip.TipItem
import tooltip.TipPopup

class OffsetTipItem(private val offset: Int) : TipItem {
    override fun applyParams(params: TipPopup.TipParams) {

    }

    override fun getType(): Int = 2

    override fun getOffsetX(): Int {
        // Subtracts the dp2px value for 20 and divides by the density. With offset 100, a dp2px
        // result of 40 and a density of 2, this is 30, negated in RTL.
        return if (LanguageUtils.isRtl(App.appContext)) {
            -((offset - DensityUtil.dp2px(App.appContext, 20f)) / App.appContext.resources.displayMetrics.density).toInt()
        } else {
            ((offset - DensityUtil.dp2px(App.appContext, 20f)) / App.appContext.resources.displayMetrics.density).toInt()
        }
    }

    override fun getOffsetY(): Int {
        // Moves the popup up by the dp2px value for 5.
        return - DensityUtil.dp2px(App.appContext, 5f)
    }

    @SuppressLint("SetTextI18n")
    override fun createView(inflater: LayoutInflater): View {
        val content = inflater.inflate(NPFog.d(2124732787), null)
        val tv = content.findViewById<TextView>(NPFog.d(2124665158))!!
        tv.text = inflater.context.resources.getString(NPFog.d(2126240688)) + "✨"
        val tri = content.findViewById<View>(NPFog.d(2124667992))!!
        val iconSize = tri.context.resources.getDimensionPixelSize(2131165344)
        val triHalf = tri.context.resources.getDimensionPixelSize(2131165369)
        if (LanguageUtils.isRtl(App.appContext)) {
            // iconSize / 2 is integer division. With offset 40, triHalf 10 and iconSize 24, this
            // gives 20 + 30 − 12 = 38, and the LTR branch yields exactly −38.
            tri.translationX = offset.toFloat() / 2 + (offset - triHalf) - iconSize / 2
        } else {
            tri.translationX = -offset.toFloat() / 2 - (offset - triHalf) + iconSize / 2
        }
        return content
    }

    override fun getGravity(): Int {
        return if (LanguageUtils.isRtl(App.appContext)) Gravity.CENTER_VERTICAL else Gravity.TOP
    }
}
