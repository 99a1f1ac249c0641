/*
 * Suspend function object that, when invoked, ignores the scope and passes its fixed progress to
 * the controller's editor as a Blur preset.
 */
package com.bramerel.edit.neweditor

import com.lanbetec.photoeditor.ImageEffect
import kotlinx.coroutines.CoroutineScope

// 把模糊进度交给编辑器应用。
internal class BlurImgHelperApplyBlurClosure(
    private val controller: BlurPanelController,
    private val progress: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.editor.applyPreset(ImageEffect.Blur(progress))
    }
}
