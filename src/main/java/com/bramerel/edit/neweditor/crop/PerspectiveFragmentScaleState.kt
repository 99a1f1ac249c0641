package com.bramerel.edit.neweditor.crop

import kotlinx.coroutines.flow.collectLatest

suspend fun PerspectiveFragment.collectScaleState() {
    binding.rulerView.scaleState.collectLatest {
        // Events without process set, or with a null scale, are ignored.
        if (!it.process) return@collectLatest
        val scroll = it.scale ?: return@collectLatest

        val s = scroll.toFloat()
        // The left tab sends the value to the horizontal perspective, the right one to the vertical.
        if (binding.startText.isSelected) photoEditor?.setIntensity(s) else photoEditor?.setScale(s)
    }
}
