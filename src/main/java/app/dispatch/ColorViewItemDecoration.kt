/*
 * Adds a 20 dp gap on the trailing side of each RecyclerView item, using the color view's context
 * to tell right-to-left layouts, where the gap goes left, from left-to-right ones.
 */
package app.dispatch

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import utils.DensityUtils
import com.ga.editor.basecommon.language.LanguageUtils
import me.selnotec.imaging.view.ColorView

class ColorViewItemDecoration(val colorView: ColorView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (LanguageUtils.isRtl(colorView.context)) {
            outRect.left = DensityUtils.dpToPx(20.0f).toInt()
        } else {
            outRect.right = DensityUtils.dpToPx(colorView.context, 20.0f)
        }
    }
}
