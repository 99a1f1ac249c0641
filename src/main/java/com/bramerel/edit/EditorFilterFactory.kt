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
            // GUESS: the intensity bar is customGradient2 (customGradient is the HSL bar, PanelCreator) and the
            // compare image is compareButton, as for the adjust panel.
            0 -> FilterPanelHelper(bean.lazyFilterBinding.value, bean.binding.customGradient2, bean.binding.filterIntensityView,
                bean.binding.contrastPanel, bean.binding.compareButton, bean.photoEditor, false)
            1 -> ActivityEditorBinding.inflate(bean.layoutInflater)
            else -> {
                // The factory passed here later runs index 2, which hides the overlay again.
                bean.panelTransition.showPanel(bean.binding, true, bean.binding.overlayView, EditorBlurFactory2(bean, 2))
                Unit
            }
        }
    }
}
