/*
 * Adds a 20dp gap beside each item on its trailing side: the left edge in right-to-left layouts,
 * the right edge otherwise, and leaves the other edges as the superclass set them.
 */
package app.editor.callbacks

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import utils.DensityUtils
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin

class ColorItemDecoration(val colorPicker: ColorPickerKotlin) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (LanguageUtils.isRtl(colorPicker.context)) {
            outRect.left = DensityUtils.dpToPx(20f).toInt()
        } else {
            outRect.right = DensityUtils.dpToPx(colorPicker.context, 20f)
        }
    }
}
