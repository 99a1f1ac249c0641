/*
 * Runs one of three handlers, picked by kind, behind a single two-argument function type. Each
 * branch casts the captured first and second values and the call arguments p1 and p2 to the types
 * that branch expects. A wrong type fails with a ClassCastException only when the callback is
 * invoked. Kind 0 returns the result of DecTapHandler, and every other kind returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import Fa.d_2
import analytics.AnalyticsHelper
import android.net.Uri
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.recyclerview.widget.RecyclerView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastRenderCallbacks
import com.bramerel.edit.neweditor.SaveFileHelper
import com.bramerel.edit.neweditor.SaveOnConfirmCallback
import com.bramerel.edit.neweditor.draw.DrawingHelper
import app.helpers.ActivityStack
import text.StringHelper
import util.showToastRes

/**
 * Two-argument callback whose behaviour is selected by [kind].
 *
 * @param kind   which handler to run.
 * @param first  first captured value of the handler.
 * @param second second captured value of the handler.
 */
class MultiCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?, Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Any kind other than 0 or 1 takes the last branch, so kind 5 behaves like kind 2.
        when (kind) {
            0 -> {
                val position = p1 as Offset
                val size = p2 as Offset
                // The captured callback may be null; the result is passed back unchanged.
                return DecTapHandler(
                    first as (() -> Unit)?,
                    second as VastRenderCallbacks,
                    position,
                    size
                )
            }
            1 -> {
                val isSaved = p1 as Boolean
                val uri = p2 as Uri?
                val onSaved = first as SaveOnConfirmCallback
                // onSaved always gets the save flag; only a failed save goes further.
                if (isSaved) {
                    onSaved.invoke(true)
                } else {
                    onSaved.invoke(false)
                    val activity = (second as SaveFileHelper).activity
                    // Returns early when the activity is no longer alive, so nothing is shown or
                    // finished.
                    if (!ActivityStack.isAlive(activity)) {
                        return Unit
                    }
                    // The toast and finish happen only when a failed save still came with a uri.
                    if (uri != null) {
                        showToastRes(activity, 2131887373, 1, true, true, true)
                        activity.finish()
                    }
                }
                return Unit
            }
            else -> {
                val holder = p1 as d_2.a_2
                p2 as Int
                val helper = first as DrawingHelper
                // Tapping the entry that is already selected and has a brush does nothing.
                if (helper.selectedPosition == holder.modelPosition && helper.selectedBrush() != null) {
                    return Unit
                }
                helper.host.viewBinding.scrollView.overScrollMode = 2
                // The new position is stored before the three update calls run.
                helper.selectedPosition = holder.modelPosition
                helper.updateBrushSelection()
                helper.updateBrushOptions()
                helper.updateBrushPreview()
                // The child view's top offset is passed with 0 to v0 on the RecyclerView.
                val top = holder.findView<View>(2131362235).top
                (second as RecyclerView).v0(0, top)
                val brush = helper.selectedBrush()
                // Analytics are sent only when a brush is selected and its name is not null.
                if (brush != null) {
                    val name = helper.drawViewModel().brushName(brush.type)
                    if (name != null) {
                        val value = StringHelper.join("brush_click_", name, "value")
                        AnalyticsHelper.send("edit_draw", "action", value, "SendGA: edit_draw -> ", value)
                    }
                }
                return Unit
            }
        }
    }
}
