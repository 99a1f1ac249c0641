/*
 * Dispatches on kind, with target holding a ColorPickerKotlin for kind 0, a DrawingHelper for kind
 * 1 and an ItemAdapter otherwise. Kind 0 wires the picker's color list. ColorModel items map to
 * ItemColorBinding rows, DatabaseQueryFunction(0) paints each row's check state, and
 * ColorSelectLambda stores checks into the model and refreshes the row. Taps go to
 * ClickAndSetupLambda kind 0. The other kinds react to a check change and to a tap that flips
 * selection.
 */
package app.editor.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.events.Analytics as EventTracker
import app.list.ItemAdapter
import gallery.hidepictures.photovault.lockgallery.biz.story.ConstantIntLambda
import com.bramerel.edit.neweditor.draw.DrawingHelper
import me.selnotec.imaging.R
import me.selnotec.imaging.databinding.ItemColorBinding
import me.selnotec.imaging.mode.ColorModel
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin
import java.lang.reflect.Modifier

class ColorPickerLambda(val target: Any?, val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // Sets up the color list adapter of ColorPickerKotlin
            0 -> {

                val adapter = p1 as ItemAdapter
                val recyclerView = p2 as RecyclerView

                val layoutId = View.generateViewId()
                if (Modifier.isInterface(ColorModel::class.java.modifiers)) {
                    adapter.addInterfaceType(ColorModel::class.java, ConstantIntLambda(layoutId))
                } else {
                    adapter.typePool.put(ColorModel::class.java, ConstantIntLambda(layoutId))
                }
                // The id registered for ColorModel and the bindingClasses key must be the same
                // generated value, or rows of that type find no binding.
                adapter.bindingClasses.put(layoutId, ItemColorBinding::class.java)
                adapter.onBind = DatabaseQueryFunction(0)
                adapter.onChecked = ColorSelectLambda(adapter)

                // Click on a color item
                adapter.onClick(
                    intArrayOf(R.id.longClickView),
                    ClickAndSetupLambda(0, adapter, target as ColorPickerKotlin)
                )
            }

            // Clears the draw flag and logs the color pick once a color gets checked
            1 -> {
                p1 as Int
                val value = p2 as Boolean
                if(value) {
                    val helper = target as DrawingHelper
                    // The log call sits inside the erase check, so checking more colors while
                    // erase is already off logs nothing.
                    if (helper.eraseEnabled) {
                        helper.eraseEnabled = false
                        EventTracker.logEvent("edit_draw", "action", "draw_color")
                    }
                }
            }

            // Toggles the selection of the clicked item
            else -> {

                val holder = p1 as ItemAdapter.AdapterBinding
                val position = p2 as Int
                val modelPosition = holder.modelPosition
                val adapter = target as ItemAdapter
                // Example: a row at model position 4 that is already selected becomes unselected
                // on tap, and an unselected one becomes selected.
                if (adapter.selectedPositions.contains(modelPosition)) {
                    adapter.setSelected(modelPosition, false)
                } else {
                    adapter.setSelected(modelPosition, true)
                }
            }
        }
    }
}
