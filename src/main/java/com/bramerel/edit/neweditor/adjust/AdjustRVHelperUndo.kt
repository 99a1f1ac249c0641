/*
 * Pops the editor's last undo step and, if it has an option type, reapplies its parsed filter
 * property in batch or single mode. It then updates the option state, saves the property, focuses
 * brightness and logs an analytics event.
 */
package com.bramerel.edit.neweditor.adjust

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import app.helpers.DebugLog
import app.holder.AppHolder
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import app.util3.AppHelpers

private suspend fun AdjustRVHelper.undo() {
    try {
        editorHost.getPhotoEditor().popUndoStep().takeIf { it.optionType != null }?.let { step ->
            prepareStep(step)
            // Element 0 of the parsed step is cast to FilterProperty and element 1 to the Int id.
            val newFilterProperty = parseStep(step)[0] as FilterProperty
            val id = parseStep(step)[1] as Int
            if (isBatchMode) {
                applyBatchFilterProperty(newFilterProperty)
            } else {
                applySingleFilterProperty(newFilterProperty)
            }
            updateOptionState(step.optionType!!, id, step, false)
            saveStepProperty(step, newFilterProperty.clone())
            focusOption(AdjustOptionType.BRIGHTNESS)
            onPropertyRestored(newFilterProperty)
            onStepRestored(step)
            AppHolder.app
            AppHelpers.logAnalyticsParam(
                AppHolder.app,
                "edit_adjust",
                "action",
                "adjust_undo"
            )
            DebugLog.log("SendGA: edit_adjust -> adjust_undo")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
