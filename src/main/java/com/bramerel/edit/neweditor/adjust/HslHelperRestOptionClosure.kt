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
        // The list is refilled with the default models themselves, so later edits to them also
        // change the defaults.
        helper.hslModels.addAll(helper.defaultHslModels)
        Objects.toString(helper.filterParams)
        val params = helper.filterParams
        val editor = helper.photoEditor
        // In piece mode only the tagged piece is refiltered; otherwise the filters apply to the
        // whole image.
        if (helper.isPieceMode) {
            editor.updatePieceFilter(params, helper.pieceTag, pieceKey, true, true)
        } else {
            editor.applyFilters(params)
        }
    }
}
