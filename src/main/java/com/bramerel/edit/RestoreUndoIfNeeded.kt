/*
 * Logs the editor's undo flag, then restores undo only when that flag is set.
 */
package com.bramerel.edit

import app.dispatch3.AppUtils
import com.lanbetec.photoeditor.RealPhotoEditor

internal suspend fun EditorActivity.restoreUndoIfNeeded() {
    AppUtils.logEvent(
        "lena, 编辑页面，进入恢复流程了，undo是不是true = ${
            (photoEditor as RealPhotoEditor).observeState().value.undo
        }"
    )
    // Reads the state again here; false skips restoring.
    if ((photoEditor as RealPhotoEditor).observeState().value.undo) {
        (photoEditor as RealPhotoEditor).restoreUndo()
    }
}
