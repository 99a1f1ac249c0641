/*
 * Adds a 20 dp gap beside each item on the side that follows reading direction: left in
 * right-to-left layouts, right otherwise.
 */
package app.imageeditor.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import utils.DensityUtils
import com.ga.editor.basecommon.language.LanguageUtils
import me.selnotec.imaging.view.ColorView

class SpacingDecoration(val colorView: ColorView):RecyclerView.ItemDecoration(){
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (LanguageUtils.isRtl(colorView.context)) {
            // This branch uses the dpToPx overload without a context and truncates its Float
            // result.
            outRect.left = DensityUtils.dpToPx(20f).toInt()
        }else{
            outRect.right = DensityUtils.dpToPx(colorView.context,20f)
        }
    }
}
