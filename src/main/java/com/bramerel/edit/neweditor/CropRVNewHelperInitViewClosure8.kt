/*
 * Mirrors each crop state onto the restore control: a visible state gets the accent colour and
 * enabled layout, any other state gets the tools colour and disabled layout, and enabledState
 * follows.
 */
package com.bramerel.edit.neweditor

import gallery.hidepictures.photovault.lockgallery.R
import kotlinx.coroutines.flow.collectLatest
import app.cache.util.ColorResolver

// Enables or greys out the restore action according to the crop state.
class CropRVNewHelperInitViewClosure8(private val helper: CropRVNewHelper) : suspend () -> Unit {
    override suspend fun invoke() {
        // collectLatest abandons unfinished handling of a state once a newer one arrives.
        helper.photoEditor.cropFlow.collectLatest { uiState ->
            when (uiState.visible) {
                true -> {
                    // Feeds the helper's init collector, which logs restore_show only when this
                    // flips from false to true.
                    helper.enabledState.value = true
                    helper.viewBinding.titleText.setTextColor(ColorResolver.getColor(R.color.bgm_color))
                    helper.viewBinding.actionImage.drawable?.setTint(ColorResolver.getColor(R.color.bgm_color))
                    helper.viewBinding.toolsLayout.isEnabled = true
                }
                false -> {
                    helper.enabledState.value = false
                    helper.viewBinding.titleText.setTextColor(ColorResolver.getColor(R.color.tools_text_color))
                    helper.viewBinding.actionImage.drawable?.setTint(ColorResolver.getColor(R.color.tools_text_color))
                    helper.viewBinding.toolsLayout.isEnabled = false
                }
            }
        }
    }
}
