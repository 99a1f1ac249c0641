/*
 * Suspends on FilterUtils2.awaitViewPost for the root view, then records a Scale drawing step in
 * the preview.
 */
package com.bramerel.edit

import com.lanbetec.photoeditor.step.EditAction
import com.lanbetec.photoeditor.util.FilterUtils2

// MARK: - 缩放结束
internal suspend fun EditorActivity.onStickerScaleEnd() {
    FilterUtils2.awaitViewPost(binding.root)
    addDrawingStepInPreview(EditAction.Scale.INSTANCE)
}
