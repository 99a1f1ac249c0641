/*
 * Suspends on BitmapScaler.awaitLayout for the root view, then records a Drag drawing step in the
 * preview.
 */
package com.bramerel.edit

import com.lanbetec.photoeditor.step.EditAction
import com.lanbetec.photoeditor.util.BitmapScaler

suspend fun onStickerDragEnd(activity: EditorActivity){
    BitmapScaler.awaitLayout(activity.binding.root)
    activity.addDrawingStepInPreview(EditAction.Drag.INSTANCE)
}
