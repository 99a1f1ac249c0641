package com.bramerel.edit.neweditor

import com.lanbetec.photoeditor.PhotoEffectState

internal suspend fun BlurController.applyBlur(progress: Int) {
    // Progress is passed unchanged into the Blur state that photoEditor restores.
    photoEditor.restoreState(PhotoEffectState.Blur(progress))
}
