/*
 * Parameterless action with four modes. Mode 0 hides the drawing panel after a 500 ms delay,
 * clears drawingHelper and adds the sticker callback to the composite edit view. Mode 2 does the
 * same at once. Mode 1 builds and returns a BlurEffectHelper over the blur panel binding. Any
 * other mode disables the home and download buttons. Modes other than 1 return Unit.
 */
package com.bramerel.edit

import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper

class PanelActionHandler(val activity: EditorActivity, val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                // The delayed work is posted to the root view, so Unit is returned before the
                // panel is hidden.
                activity.binding.root.postDelayed({
                    activity.hideDrawingPanel()
                    activity.drawingHelper = null
                    activity.binding.compositeEditView.listeners.add(activity.stickerEditCallBack)
                }, 500)
                return Unit
            }
            1 -> {
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                return BlurEffectHelper(
                    activity,
                    activity.blurEffectPanelBinding
                )
            }
            2 -> {
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                activity.hideDrawingPanel()
                activity.drawingHelper = null
                activity.binding.compositeEditView.listeners.add(activity.stickerEditCallBack)
                return Unit
            }
            else -> {
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                activity.adjustRvHelper.binding.bottomPanel.homeImageview.isEnabled = false
                activity.adjustRvHelper.binding.bottomPanel.downloadImageview.isEnabled = false
                return Unit
            }
        }
    }
}
