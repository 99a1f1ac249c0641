/*
 * Sends each processed, non-null ruler scale to photoEditor.setOpacity as a Float and skips all
 * other emissions.
 */
package com.bramerel.edit.neweditor.crop

import kotlinx.coroutines.flow.collectLatest

suspend fun RotateFragment.collectScaleState() {
    binding.rulerView.scaleState.collectLatest {
        if (!it.process) return@collectLatest
        val scroll = it.scale ?: return@collectLatest

        val s = scroll.toFloat()
        photoEditor?.setOpacity(s)
    }
}
