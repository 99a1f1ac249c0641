/*
 * Suspends on FilterUtils2.awaitViewPost for the root view, then records a Drag drawing step in
 * the preview.
 */
package com.bramerel.edit

import com.lanbetec.photoeditor.step.EditAction
import com.lanbetec.photoeditor.util.FilterUtils2

// MARK: - 拖动结束
internal suspend fun EditorActivity.onStickerDragEnd() {
    FilterUtils2.awaitViewPost(binding.root)
    addDrawingStepInPreview(EditAction.Drag.INSTANCE)
}
