package com.bramerel.edit.neweditor.adjust

/**
 * HslHelper - restores the HSL models from the saved copy and reapplies the HSL data
 */
internal suspend fun HslHelper.restOption(pieceKey: Int) {
    // The list is rebuilt from the copy before the editor is updated.
    hslModels.clear()
    hslModels.addAll(hslModelCopy)
    // Batch mode reapplies through updateHsl with the selected position and pieceKey.
    if (batchMode) {
        editor.updateHsl(hslPropertyDraft, selectedPosition, pieceKey, true, true)
    } else {
        editor.restoreHsl(hslPropertyDraft)
    }
}
