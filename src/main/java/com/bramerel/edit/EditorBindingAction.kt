package com.bramerel.edit

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding

/**
 * Mode 0 inflates the root binding, 1 restores the panels without re-adding the sticker callback,
 * and others re-enable the option buttons.
 */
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
                activity.animatePanelsIn()
                activity.drawingHelper = null
                return Unit
            }

            else -> {
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                // This undoes the last branch of PanelActionHandler.
                activity.adjustRvHelper.binding.optionBar.firstButton.isEnabled = true
                activity.adjustRvHelper.binding.optionBar.secondButton.isEnabled = true
                return Unit
            }
        }
    }
}
