/*
 * Applies the outcome of a palette dialog to the drawing panel, receiving the picked colour and
 * the dialog's status. Cancel restores the colour given at construction, a change previews the new
 * colour, and any other status commits it.
 */
package com.bramerel.edit.neweditor.draw

import app.callbacks.SwitchingCallback
import app.util5.ViewUtils
import com.bramerel.edit.neweditor.draw.model.ColorMode
import me.selnotec.imaging.dialog.PaletteDialog
import me.selnotec.imaging.view.ColorView

class PaletteResultHandler(
    private val drawingHelper: DrawingHelper,
    private val defaultColor: Int,
    private val colorView: ColorView,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        val color = p1 as Int
        val status = p2 as PaletteDialog.Status
        when (status) {
            // Cancel shows the bottom bar again and reverts to defaultColor, discarding any
            // previewed colour.
            PaletteDialog.Status.CANCEL -> {
                this.drawingHelper.setBottomBarVisible(true)
                ViewUtils.show(this.drawingHelper.operatorPanel.viewBinding.colorView)
                this.drawingHelper.applyColorMode(defaultColor, ColorMode.PALETTE)
            }

            PaletteDialog.Status.CHANGE -> {
                // A live change only recolours and leaves the bottom bar and colour view as they
                // are.
                this.drawingHelper.applyColorMode(color, ColorMode.PALETTE)
            }

            else -> {
                // Clearing dashEnabled makes this report fire once each time the flag is set.
                if (this.drawingHelper.dashEnabled) {
                    this.drawingHelper.dashEnabled = false
                    SwitchingCallback.reportError("edit_draw", "action", "draw_palette")
                }
                this.drawingHelper.setBottomBarVisible(true)
                ViewUtils.show(this.drawingHelper.operatorPanel.viewBinding.colorView)
                // Only the committing path marks the colour as selected in colorView.
                colorView.selectColor(color)
                this.drawingHelper.applyColorMode(color, ColorMode.PALETTE)
            }
        }
        return Unit
    }
}
