/*
 * Factory chosen by mode. Mode 0 builds an HslHelper from the activity's views, panel bindings,
 * photo editor and panel transition. Any other mode inflates a new BlurViewBinding with the
 * activity's layout inflater.
 */
package com.bramerel.edit

import com.bramerel.edit.neweditor.adjust.HslHelper
import gallery.hidepictures.photovault.lockgallery.databinding.BlurViewBinding

class PanelCreator(val activity: EditorActivity, val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                // The panel container's measuredHeight is read at call time, so it is 0 if the
                // container has not been measured yet.
                return HslHelper(
                    activity,
                    activity.binding.rootView,
                    activity.binding.contentFrame,
                    activity.binding.compositeEditView,
                    activity.binding.customGradient,
                    activity.binding.editLayout,
                    activity.binding.panelContainer.measuredHeight,
                    activity.hslPanelBinding,
                    activity.adjustPanelBinding,
                    activity.photoEditor,
                    activity.panelTransition,
                    false
                )
            }
            else -> {
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                return BlurViewBinding.inflate(activity.layoutInflater)
            }
        }
    }
}
