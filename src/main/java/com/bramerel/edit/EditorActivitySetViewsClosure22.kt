/*
 * For range, curve or HSL options, hides the adjust panel and starts the matching helper.
 */
package com.bramerel.edit

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import kotlinx.coroutines.flow.collectLatest

internal class EditorActivitySetViewsClosure22(private val activity: EditorActivity) : suspend () -> Unit {

    override suspend fun invoke() {
        //adjust
        activity.adjustRvHelper.optionStateFlow.collectLatest { activity.setViews22Part1(it) }
    }
}

private suspend fun EditorActivity.setViews22Part1(it: AdjustOptionType) {

    when (it) {
        AdjustOptionType.FX_RANGE -> {
            // The panel is hidden before the helper starts editing.
            adjustPanelBinding.root.hideView()
            lazyFixRangeHelper.value.onEditHost()
        }

        AdjustOptionType.CURVE -> {
            adjustPanelBinding.root.hideView()
            curveHelper.init()

        }

        AdjustOptionType.HSL -> {
            adjustPanelBinding.root.hideView()
            hslHelper.init()

        }

        else -> {}
    }
}
