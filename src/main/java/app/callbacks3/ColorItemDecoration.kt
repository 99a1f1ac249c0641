/*
 * Adds a 20 dp gap beside every color item: on the left in right-to-left layouts, and on the right
 * otherwise.
 */
package app.callbacks3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import utils.DensityUtils
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin

class ColorItemDecoration(@JvmField val picker: ColorPickerKotlin) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, recyclerView, state)
        if (LanguageUtils.isRtl(picker.context)) {
            // The two branches convert 20 dp through different DensityUtils calls, and only this
            // one takes no context.
            rect.left = DensityUtils.dp(20f).toInt()
        } else {
            rect.right = DensityUtils.dpToPx(picker.context, 20f)
        }
    }
}
