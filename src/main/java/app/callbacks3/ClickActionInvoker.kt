package app.callbacks3

import androidx.compose.runtime.Composer
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter as BindingAdapter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`a$c`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`h$c`
import functions.BiFunction
import functions.Callback0
import androidx.compose.ui.geometry.Offset as PairOffset
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin
import palette.PaletteModel
import recompose.ChangedFlags

// 按 kind 分派的双参数回调，first/second 为各回调捕获的对象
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

    /**
     * The kind argument is not stored; this constructor always sets kind 3, which takes the else
     * branch.
     */
    constructor(
        state: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.j_2.a_2,
        element: androidx.compose.ui.g_2,
        kind: Int
    ) {
        this.kind = 3
        this.first = state
        this.second = element
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val viewHolder = p0 as BindingAdapter.AdapterBinding
                val modelPosition = viewHolder.modelPosition
                (this.first as BindingAdapter).setSelected(modelPosition, true)
                val picker = this.second as ColorPickerKotlin
                val colorView = picker.colorView
                if (colorView != null) {
                    // The view's current drawn color becomes its unchecked color before the new
                    // selection.
                    colorView.setUnCheckColor(colorView.getColorDraw())
                }
                val adapter = picker.colorAdapter
                val models = adapter?.items
                val model = models?.get(viewHolder.modelPosition)
                // The color comes from the model at the clicked position; a null adapter or models
                // list ends in an exception at this cast.
                picker.selectColor((model as PaletteModel).color)
                // Scrolls the list to the clicked position.
                picker.centerLayoutManagerNew.smoothScrollToPosition(
                    picker.recyclerview,
                    RecyclerView.State(),
                    viewHolder.modelPosition
                )
                return Unit
            }

            1 -> {
                return `a$c`.a(
                    this.first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2,
                    this.second as Callback0<*>,
                    p0 as PairOffset,
                    p1 as PairOffset
                )
            }

            2 -> {
                return `h$c`.a(
                    this.first as Callback0<*>,
                    this.second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.i_2,
                    p0 as PairOffset,
                    p1 as PairOffset
                )
            }

            else -> {
                // Only this branch returns Unit.INSTANCE itself; kinds 1 and 2 return their
                // callee's result.
                val composer = p0 as Composer
                val flags = ChangedFlags.update(1)
                a0_2.a(
                    this.first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.j_2.a_2,
                    this.second as androidx.compose.ui.g_2,
                    composer,
                    flags
                )
                return Unit
            }
        }
    }
}
