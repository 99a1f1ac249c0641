/*
 * Reapplies the editor's current step after a redo. It reads the step's filter property and
 * transparency, restores progress, and resets and updates the adjust items. It then syncs HSL
 * values, sets the view to brightness and updates the preview icon and range before logging the
 * redo.
 */
package com.bramerel.edit.neweditor.adjust

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import ads.loader.AdHelper
import logging.LogHelper
import app.stats.AppSession

internal class AdjustRVHelperRedoClosure(
    private val helper: AdjustRVHelper
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            val opData = helper.photoEditor.realEditor.getCurrentStep()
            // extractOperationData must return a FilterProperty at index 0 and an Int at index 1.
            // A wrong type or a short list throws, the catch below prints it, and the remaining
            // steps and the log are skipped.
            val operation = AdjustRVHelper.extractOperationData(opData)[0] as FilterProperty
            val transparency = AdjustRVHelper.extractOperationData(opData)[1] as Int
            helper.applyOperationProgress(opData)

            // extendedMode chooses which of the two reset routines runs for the items.
            if (helper.extendedMode) {
                helper.resetExtendedItems(operation)
            } else {
                helper.resetUnusedItems(operation)
            }

            helper.updateItemsForOperation(
                opData.type,
                transparency,
                opData,
                false
            )
            // syncHslFromOperation receives a clone, so operation itself, which is later passed to
            // updatePreviewIcon, is not the object it gets.
            val filter = operation.clone()
            helper.syncHslFromOperation(
                opData,
                filter
            )
            // The view state is set to BRIGHTNESS whatever opData.type is.
            helper.updateViewState(AdjustOptionType.BRIGHTNESS)
            helper.updatePreviewIcon(operation)
            helper.applyFixRange(opData)

            AppSession.getInstance()
            AdHelper.logSimpleEvent(
                AppSession.getInstance(),
                "edit_adjust",
                "action",
                "adjust_redo"
            )
            LogHelper.log("SendGA: edit_adjust -> adjust_redo")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
