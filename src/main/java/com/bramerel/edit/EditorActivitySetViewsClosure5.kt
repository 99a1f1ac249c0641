/*
 * Shows the blur panel container only while the blur helper asks for it and the panel transition
 * reports visible.
 */
package com.bramerel.edit

import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class EditorActivitySetViewsClosure5(private val activity: EditorActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        // combine emits after both flows have a value; a false from either hides the container.
        combine(activity.blurEffectHelper.showBlurPanel, activity.panelTransition.isVisibleFlow) { showBlurPanel, panelVisible ->
            showBlurPanel && panelVisible
        }.collectLatest { show ->
            activity.binding.blurPanelContainer.setVisible(show)
        }
    }
}
