/*
 * Runs one editor step picked by position and returns its result as Any. Position 0 builds a
 * FixRangeRVHelper from the activity's adjust and fix-range bindings, editor and panel transition.
 * Position 1 leaves drawing mode and reattaches the sticker callback. Any other value disables two
 * buttons in the lookup helper's bottom panel.
 */
package com.bramerel.edit

import com.bramerel.edit.neweditor.adjust.FixRangeRVHelper

class EditorFixRangeFactory(val mSubscriptionItem: EditorActivity,
                            val position: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (position) {
            0 -> FixRangeRVHelper(mSubscriptionItem, mSubscriptionItem.adjustPanelBinding,
                mSubscriptionItem.lazyFixRangeBinding.value, mSubscriptionItem.binding,
                mSubscriptionItem.photoEditor, mSubscriptionItem.panelTransition)
            1 -> {
                mSubscriptionItem.hideDrawingPanel()
                // The helper reference is cleared only after the panel is hidden, and sticker
                // editing starts listening to the composite view again.
                mSubscriptionItem.drawingHelper = null
                mSubscriptionItem.binding.compositeEditView.listeners.add(mSubscriptionItem.stickerEditCallBack)
                Unit
            }
            else -> {
                val filterPanelBinding = mSubscriptionItem.lookupHelper.binding
                filterPanelBinding.bottomPanel.homeImageview.isEnabled = false
                filterPanelBinding.bottomPanel.downloadImageview.isEnabled = false
                Unit
            }
        }
    }
}
