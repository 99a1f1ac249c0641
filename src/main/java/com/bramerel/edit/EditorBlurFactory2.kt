/*
 * Runs one editor blur step picked by index and returns its result as Any: 0 inflates the blur
 * effect panel binding, 1 shows a panel over the overlay view, 2 hides that overlay, and any other
 * value shows the drawing panel.
 */
package com.bramerel.edit

import extensions.beGone
import gallery.hidepictures.photovault.lockgallery.biz.beVisible
import gallery.hidepictures.photovault.lockgallery.databinding.EditorBlurEffectPanelBinding

class EditorBlurFactory2(val itemPosition: EditorActivity,
                         val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> EditorBlurEffectPanelBinding.inflate(itemPosition.layoutInflater)
            1 -> {
                // A new instance with index 2 is handed to showPanel as its follow-up, so invoking
                // it runs the branch below that hides the overlay view.
                itemPosition.panelTransition.showPanel(itemPosition.binding, true, itemPosition.binding.overlayView, EditorBlurFactory2(itemPosition, 2))
                Unit
            }
            2 -> {
                itemPosition.binding.overlayView.beGone()
                Unit
            }
            else -> {
                itemPosition.binding.drawingPanel.beVisible()
                Unit
            }
        }
    }
}
