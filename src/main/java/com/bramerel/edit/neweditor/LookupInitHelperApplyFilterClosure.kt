package com.bramerel.edit.neweditor
import com.bramerel.edit.neweditor.FilterPanelHelper as LookupInitHelper

import com.lanbetec.photoeditor.ImageEffect
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that applies one lookup filter preset; duration and isStepToGetBitmap pass
 * unchanged into the Filter effect.
 */
internal class LookupInitHelperApplyFilterClosure(
    private val helper: LookupInitHelper,
    private val model: LookupFilterItem,
    private val duration: Long,
    private val isStepToGetBitmap: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.editor.applyPreset(
            ImageEffect.Filter(
                lookupFilter = model.lookupFilter,
                duration = duration,
                isStepToGetBitmap = isStepToGetBitmap
            )
        )
    }
}
