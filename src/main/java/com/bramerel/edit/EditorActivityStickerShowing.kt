/*
 * Suspends on FilterUtils2.awaitViewPost for the root view, then records an IndexChange drawing
 * step in the preview.
 */
package com.bramerel.edit

import com.lanbetec.photoeditor.step.EditAction
import com.lanbetec.photoeditor.util.FilterUtils2

// MARK: - 涂鸦正在显示
internal suspend fun EditorActivity.onStickerShowing() {
    FilterUtils2.awaitViewPost(binding.root)
    addDrawingStepInPreview(EditAction.IndexChange.INSTANCE)
}
