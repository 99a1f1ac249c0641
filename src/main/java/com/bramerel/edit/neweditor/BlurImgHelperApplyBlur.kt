package com.bramerel.edit.neweditor

import com.lanbetec.photoeditor.ImageEffect

internal suspend fun BlurController.applyBlur(progress: Int) {
    // Progress is passed unchanged into the Blur effect that photoEditor shows.
    photoEditor.applyPreset(ImageEffect.Blur(progress))
}
