/*
 * Factory chosen by mode. Mode 0 builds a FixRangeRVHelper from the activity's bindings, photo
 * editor and panel transition. Mode 1 inflates an EditorFilterPanelBinding. Mode 2 returns
 * whatever the activity's static callSuperOnBackPressed returns. Any other mode shows the drawing
 * panel and returns Unit.
 */
package com.bramerel.edit

import com.bramerel.edit.neweditor.adjust.FixRangeRVHelper
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFilterPanelBinding

class PanelFactory(val activity: EditorActivity, val mode: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        when (mode) {
            0 -> {
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                return FixRangeRVHelper(
                    activity,
                    activity.adjustPanelBinding,
                    activity.fixRangePanelBinding,
                    activity.binding,
                    activity.photoEditor,
                    activity.panelTransition
                )
            }
            1 -> {
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                return EditorFilterPanelBinding.inflate(activity.layoutInflater)
            }
            2 -> {
                val activity = activity
                return EditorActivity.callSuperOnBackPressed(activity)
            }
            else -> {
                val activity = activity
                // This only shows the panel. Hiding it and clearing drawingHelper happen in
                // EditorBindingAction and PanelActionHandler.
                activity.binding.drawingPanel.show()
                return Unit
            }
        }
    }
}
