/*
 * Reads the editor's previous step and rebuilds the adjust panel from it. Its progress is applied
 * first, then the step's filter property and group index drive the item reset and the item update.
 * HSL state, brightness view state, preview icon and fix range follow, and a tracking event is
 * sent last.
 */
package com.bramerel.edit.neweditor.adjust

import tracking.EventTracker
import appcontext.AppContextHolder
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import logging.Logger

/**
 * Takes back the last adjust step and brings the item list and preview in line with it.
 */
internal class AdjustRVHelperUndoClosure(
    private val helper: AdjustRVHelper
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            val op = helper.photoEditor.realEditor.getPreviousStep()
            // A step with no type ends the call here, before any item, preview or event is
            // touched.
            val type = op.type ?: return

            helper.applyOperationProgress(op)

            // [0] is the step's filter property, [1] its group index
            val data = AdjustRVHelper.extractOperationData(op)
            val property = data[0] as FilterProperty
            val groupIndex = data[1] as Int

            // Which reset runs depends on extendedMode; both receive the step's property.
            if (helper.extendedMode) {
                helper.resetExtendedItems(property)
            } else {
                helper.resetUnusedItems(property)
            }

            helper.updateItemsForOperation(type, groupIndex, op, false)

            // HSL sync gets a clone, so its changes do not reach the property passed to
            // updatePreviewIcon below.
            helper.syncHslFromOperation(op, property.clone())

            helper.updateViewState(AdjustOptionType.BRIGHTNESS)
            helper.updatePreviewIcon(property)
            helper.applyFixRange(op)

            AppContextHolder.get()
            EventTracker.sendEvent(AppContextHolder.get(), "edit_adjust", "action", "adjust_undo")
            Logger.log("SendGA: edit_adjust -> adjust_undo")
        } catch (e: Exception) {
            // A failure at any step skips all later ones, including the tracking event; the
            // exception is only printed.
            e.printStackTrace()
        }
    }
}
