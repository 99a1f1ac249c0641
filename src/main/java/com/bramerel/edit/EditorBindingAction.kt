/*
 * Parameterless action whose mode picks the work. Mode 0 inflates and returns the activity's
 * layout binding. Mode 1 hides the drawing panel and clears drawingHelper. Any other mode
 * re-enables the home and download buttons of the adjust bottom panel. Modes other than 0 return
 * Unit.
 */
package com.bramerel.edit

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding

class EditorBindingAction(val activity: EditorActivity, val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                return ActivityEditorBinding.inflate(activity.layoutInflater)
            }

            1 -> {
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                activity.hideDrawingPanel()
                activity.drawingHelper = null
                return Unit
            }

            else -> {
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                // This is the counterpart of PanelActionHandler's last mode, which disables these
                // same two buttons.
                activity.adjustRvHelper.binding.bottomPanel.homeImageview.isEnabled = true
                activity.adjustRvHelper.binding.bottomPanel.downloadImageview.isEnabled = true
                return Unit
            }
        }
    }
}
