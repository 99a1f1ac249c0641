package com.bramerel.edit.neweditor.draw

import app.player.PlayerBundleHelper

/**
 * Kind 0 updates the panel for a tool value (8 enables it and logs the straw event once);
 * any other kind restores the selected brush when the brush button is not selected.
 */
class DrawToolClickHandler(
    private val helper: DrawingHelper,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val toolType = p1 as Int
                // Value 8 is the only tool that makes the panel interactive; every other value
                // disables it.
                val isStrawTool = toolType == 8
                helper.setPanelInteractive(isStrawTool)
                // straightEnabled acts as a one-shot guard, so draw_straw is logged once per
                // helper.
                if (isStrawTool && helper.straightEnabled) {
                    helper.straightEnabled = false
                    PlayerBundleHelper.logAndSend("edit_draw", "action", "draw_straw")
                }
            }

            else -> {
                val binding = helper.operatorPanel.viewBinding
                // When the brush button is already selected the panel is left alone, so the brush
                // is only restored when coming back from another tool.
                if (binding.btnBrush.isSelected.not()) {
                    helper.collapseBottomSheet()
                    helper.restoreSelectedBrush()
                }
            }
        }
    }
}
