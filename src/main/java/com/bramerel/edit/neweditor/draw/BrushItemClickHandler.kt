/*
 * Handles a tap on a brush list item's first image. When the tapped position differs from the
 * stored selection, or no brush is selected yet, it updates the shared DrawingHelper: it stores
 * the new index, clears highlights, collapses the bottom sheet and restores the brush. It then
 * scrolls the list and sends an analytics event named after the brush's style.
 */
package com.bramerel.edit.neweditor.draw

import app.callbacks.Analytics
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter as BindingAdapter
import gallery.hidepictures.photovault.lockgallery.R
import app.codec.ModuleAdapter

/** Brush list item click: selects the brush, scrolls the list and logs the brush style. */
class BrushItemClickHandler(
    private val helper: DrawingHelper,
    private val recyclerView: RecyclerView,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // The cast is unchecked, so any argument other than an adapter binding throws
        // ClassCastException.
        val binding = p1 as BindingAdapter.AdapterBinding

        // Tapping the already selected brush does nothing, unless getSelectedBrush() returns null,
        // in which case the selection steps run again.
        if (helper.selectedBrushIndex != binding.modelPosition || helper.getSelectedBrush() == null) {
            val bottomEditPanel = helper.operatorPanel.viewBinding
            // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll glow of the brush list.
            bottomEditPanel.rvBrush.setOverScrollMode(2)
            helper.selectedBrushIndex = binding.modelPosition
            helper.clearSelectionHighlights()
            helper.collapseBottomSheet()
            helper.restoreSelectedBrush()
            // Scrolls vertically by the first image's top offset within its parent.
            recyclerView.smoothScrollBy(0, binding.binding.root.findViewById<View>(R.id.first_image).top)

            helper.getSelectedBrush()?.let { brush ->
                helper.viewModel
                // When toStyleName returns null, no event is sent.
                val styleName = DrawViewModel.toStyleName(brush.style)
                if (styleName != null) {
                    val event = ModuleAdapter.concatChecked("brush_click_", styleName, "value")
                    Analytics.sendEvent(
                        "edit_draw",
                        "action",
                        event,
                        "SendGA: edit_draw -> ",
                        event,
                    )
                } else {
                    null
                }
            }
        }
    }
}
