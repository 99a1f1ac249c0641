/*
 * Builds the HSL helper or inflates a filter panel binding, depending on mode, and returns either
 * as Any. For mode 0 it collects from the activity the frame views, the bottom panel's measured
 * height, the HSL and adjust bindings, and the shared editor and panel transition, then passes
 * them all to HslHelper with a trailing false flag. Any other mode inflates
 * EditorFilterPanelBinding.
 */
package com.bramerel.edit

import com.bramerel.edit.neweditor.adjust.HslHelper
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFilterPanelBinding

class EditorHslFactory(val itemPosition: EditorActivity,
                       val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val rootView = itemPosition.binding.rootView
                val editFrame = itemPosition.binding.editFrame
                val compositeEditView = itemPosition.binding.compositeEditView
                val gradientView = itemPosition.binding.gradientView
                val contentLayout = itemPosition.binding.contentLayout
                // measuredHeight stays 0 until the bottom panel has been measured, so the helper
                // gets a real height only when this runs after layout.
                val bottomPanelHeight = itemPosition.binding.bottomPanel.measuredHeight
                val hslPanelBinding = itemPosition.lazyHslBinding.value
                val adjustPanelBinding = itemPosition.adjustPanelBinding
                val photoEditor = itemPosition.photoEditor
                val panelTransition = itemPosition.panelTransition
                HslHelper(itemPosition, rootView, editFrame, compositeEditView, gradientView, contentLayout,
                    bottomPanelHeight, hslPanelBinding, adjustPanelBinding, photoEditor, panelTransition, false)
            }
            else -> EditorFilterPanelBinding.inflate(itemPosition.layoutInflater)
        }
    }
}
