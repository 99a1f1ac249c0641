package com.bramerel.edit

import com.bramerel.edit.neweditor.FilterPanelHelper
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding

/**
 * Index 0 builds the filter panel helper, 1 inflates a fresh editor layout, and any other index
 * shows a panel.
 */
class EditorFilterFactory(val bean: EditorActivity,
                          val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> FilterPanelHelper(bean.lazyFilterBinding.value, bean.binding.filterList, bean.binding.filterIntensityView,
                bean.binding.contrastPanel, bean.binding.compareView, bean.photoEditor, false)
            1 -> ActivityEditorBinding.inflate(bean.layoutInflater)
            else -> {
                // The factory passed here later runs index 2, which hides the overlay again.
                bean.panelTransition.showPanel(bean.binding, true, bean.binding.overlayView, EditorBlurFactory2(bean, 2))
                Unit
            }
        }
    }
}
