/*
 * Listens for sticker zoom gestures and records a preview step only while no edit is active. Zooms
 * from the sticker view add a drawing Move step, and all other zooms add a text-manager preview
 * step.
 */
package com.bramerel.edit

import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.step.EditAction
import com.lanbetec.photoeditor.step.EditType
import app.sticker.StickerListener

class EditorActivityInitEditorClosure2(val activity: EditorActivity) :
    StickerListener {
    override fun onZoomView(fromStickerView: Boolean) {
        val editor = activity
        // During a TEXT edit a zoom adds nothing. Any other type except NONE also skips both
        // branches.
        if ((editor.photoEditor as RealPhotoEditor).editType == EditType.TEXT) {
            return
        }
        if ((editor.photoEditor as RealPhotoEditor).editType == EditType.NONE) {
            if (fromStickerView) {
                editor.runInCoroutine { editor.addDrawingStepInPreview(EditAction.Move.INSTANCE) }
            } else {
                editor.textManager.addStepInPreview()
            }
        }
    }

}
