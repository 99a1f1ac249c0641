package app.callbacks3

import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter as BindingAdapter
import functions.BiFunction
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin
import me.selnotec.imaging.mode.ColorModel

// 按 kind 分派的双参数回调，first/second 为各回调捕获的对象
// Left out, as the one construction passes kind 0: kinds 1, 2 and 3 (Moloco SDK's VAST Compose
// renderer internals, companion g_2 / linear i_2 / j_2.a_2 over Compose g_2) with the constructor
// that built kind 3. Any other kind returns Unit.
class ClickActionInvoker : BiFunction {

    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val viewHolder = p0 as BindingAdapter.AdapterBinding
                val modelPosition = viewHolder.modelPosition
                (this.first as BindingAdapter).setSelected(modelPosition, true)
                val picker = this.second as ColorPickerKotlin
                val colorView = picker.previewView
                if (colorView != null) {
                    // The view's current drawn color becomes its unchecked color before the new
                    // selection.
                    colorView.setUnCheckColor(colorView.getColorDraw())
                }
                val adapter = picker.dialogCallback
                val models = adapter?.items
                val model = models?.get(viewHolder.modelPosition)
                // The color comes from the model at the clicked position; a null adapter or models
                // list ends in an exception at this cast.
                picker.selectColor((model as ColorModel).color)
                // Scrolls the list to the clicked position.
                picker.centerLayoutManagerNew.smoothScrollToPosition(
                    picker.presetList,
                    RecyclerView.State(),
                    viewHolder.modelPosition
                )
                return Unit
            }

            else -> return Unit
        }
    }
}
