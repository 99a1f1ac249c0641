/*
 * Reacts to drawing-option events on a DrawingHelper, with the constructor's mode choosing the
 * path. Mode 0 takes an Int tool type and switches panel interactivity. Any other mode treats the
 * call as an ImageView click that moves the operator panel from brush to eraser. The eraser path
 * reads shared helper state (the eraser button's selection, editor edits, the default brush) and
 * writes both the panel's views and the editor's brush. Every call returns Unit.
 */
package com.bramerel.edit.neweditor.draw

import android.widget.ImageView
import app.callbacks.SwitchingCallback
import app.util5.ViewUtils
import app.util5.showToastFull

class DrawingOptionHandler(
    private val drawingHelper: DrawingHelper,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val type = p1 as Int
                // The panel is interactive only for type 8 (as DrawToolClickHandler kind 0).
                this.drawingHelper.setPanelInteractive(type == 8)
                // Clearing straightEnabled makes the report fire once per time the flag is set.
                if (type == 8 && this.drawingHelper.straightEnabled) {
                    this.drawingHelper.straightEnabled = false
                    SwitchingCallback.reportError("edit_draw", "action", "draw_straw")
                }
            }

            else -> {
                // The cast only checks the argument's type and throws for anything that is not an
                // ImageView; the view is not used afterwards.
                p1 as ImageView
                // When the eraser is already selected, the click changes nothing, so repeated taps
                // cannot reset the eraser size or brush.
                if (this.drawingHelper.operatorPanel.viewBinding.btnEraser.isSelected) return Unit
                val editor = this.drawingHelper.editorProvider
                // With no stroke to erase, a toast is shown and the brush and eraser selection
                // stay as they were.
                if (!editor.editor.hasEdits()) {
                    val context = this.drawingHelper.activity
                    val string = context.getString(2131886485)
                    context.showToastFull(string, 2000, showIcon = true, success = true, persistent = true)
                    return Unit
                }
                this.drawingHelper.collapseBottomSheet()
                this.drawingHelper.operatorPanel.viewBinding.btnEraser.isSelected = true
                this.drawingHelper.operatorPanel.viewBinding.btnBrush.isSelected = false
                // Selection flags and backgrounds change together, so only the eraser shows as
                // active.
                this.drawingHelper.operatorPanel.viewBinding.btnEraser.setBackgroundResource(2131232596)
                this.drawingHelper.operatorPanel.viewBinding.btnBrush.setBackground(null)
                ViewUtils.hide(this.drawingHelper.operatorPanel.viewBinding.colorView)
                ViewUtils.hide(this.drawingHelper.operatorPanel.viewBinding.brushOptions)
                ViewUtils.show(this.drawingHelper.operatorPanel.viewBinding.eraserOptions)
                val brushState = this.drawingHelper.defaultBrush
                val brushConfig = brushState.createBrush()
                val realEditor = editor.editor
                // The eraser size is half the default brush width, cut to an Int before dividing;
                // for example, a width of 25.6 becomes 25 and then 12.
                realEditor.setBrushSize((brushState.computeWidth().toInt() / 2), true)
                // The style and config come from defaultBrush, not from whatever brush was last in
                // use.
                realEditor.setBrush(brushState.style, brushConfig)
                this.drawingHelper.clearSelectionHighlights()
            }
        }
        return Unit
    }
}
