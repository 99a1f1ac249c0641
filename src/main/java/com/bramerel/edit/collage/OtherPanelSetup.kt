/*
 * Mirrors the edit cache's LUT seekbar visibility flow onto the seekbar view. collectLatest
 * returns only when the flow completes, so run() stays suspended until then.
 */
package com.bramerel.edit.collage

import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import kotlinx.coroutines.flow.collectLatest
import ui.isVisible

class OtherPanelSetup(
    private val activity: CollageActivity
) {

    suspend fun run() {

        activity.editCache.lutSeekbarVisible.collectLatest { visible ->

            if (!activity.binding.lutSeekbar.isVisible && visible) {
                activity.editCache.javaClass
            }

            activity.binding.lutSeekbar.setVisible(visible)
        }
    }
}
