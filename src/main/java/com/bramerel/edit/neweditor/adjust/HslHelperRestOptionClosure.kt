package com.bramerel.edit.neweditor.adjust

import java.util.Objects

/**
 * Suspend block that resets the HSL models and reapplies the filter parameters.
 */
class HslHelperRestOptionClosure(
    private val helper: HslHelper,
    private val pieceKey: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        helper.hslModels.clear()
        // The list is refilled with the snapshot models taken when the panel opened
        // (saveModelSnapshot), so later edits to them also change the snapshot.
        helper.hslModels.addAll(helper.modelSnapshot)
        Objects.toString(helper.currentHslProperties)
        // The HSL properties copied when the panel opened (copyHslProperties).
        val params = helper.currentHslProperties ?: arrayListOf()
        val editor = helper.photoEditor
        // Single (piece) mode records the restored properties as a step, as toRedoOrUndo does;
        // otherwise they are applied to the whole image.
        if (helper.isSingleMode) {
            editor.applyHsl(params, helper.selectedIndex, isReset = false, isPreview = false)
        } else {
            editor.applyHsl(params, helper.selectedIndex, isReset = false)
        }
    }
}
