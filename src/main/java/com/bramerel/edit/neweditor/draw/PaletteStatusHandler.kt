/*
 * Receives palette dialog callbacks as a colour plus a status. CANCEL shows the bottom bar and
 * colour view again and reapplies the colour captured when the dialog opened. CHANGE only previews
 * the incoming colour. Any other status commits the colour: it logs draw_palette if dashEnabled is
 * set, shows the panel, selects the colour in the colour view and applies it.
 */
package com.bramerel.edit.neweditor.draw

import com.bramerel.edit.neweditor.draw.model.ColorMode
import me.selnotec.imaging.dialog.PaletteDialog
import me.selnotec.imaging.view.ColorView
import app.player.PlayerBundleHelper
import app.intent.ViewUtils

/** Palette dialog status callback: CANCEL restores the previous color, CHANGE previews a color, otherwise commits it. */
class PaletteStatusHandler(
    private val helper: DrawingHelper,
    private val colorIndex: Int,
    private val colorView: ColorView,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val color = p1 as Int
        val status = p2 as PaletteDialog.Status
        // colorIndex holds the colour value passed in when the dialog opened, not a position.
        if (status == PaletteDialog.Status.CANCEL) {
            helper.setBottomBarVisible(true)
            ViewUtils.show(helper.operatorPanel.viewBinding.colorView)
            helper.applyColorMode(colorIndex, ColorMode.PALETTE)
        } else if (status == PaletteDialog.Status.CHANGE) {
            // A preview leaves the bar and colour view hidden.
            helper.applyColorMode(color, ColorMode.PALETTE)
        } else {
            // dashEnabled is cleared on first commit, so later commits do not log again while it
            // stays false.
            if (helper.dashEnabled) {
                helper.dashEnabled = false
                PlayerBundleHelper.logAndSend("edit_draw", "action", "draw_palette")
            }
            helper.setBottomBarVisible(true)
            ViewUtils.show(helper.operatorPanel.viewBinding.colorView)
            colorView.selectColor(color)
            helper.applyColorMode(color, ColorMode.PALETTE)
        }
    }
}
