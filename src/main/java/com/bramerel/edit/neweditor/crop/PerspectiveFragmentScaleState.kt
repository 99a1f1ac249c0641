package com.bramerel.edit.neweditor.crop

import kotlinx.coroutines.flow.collectLatest

suspend fun PerspectiveFragment.collectScaleState() {
    binding.rulerView.scaleState.collectLatest {
        // Events without process set, or with a null scale, are ignored.
        if (!it.process) return@collectLatest
        val scroll = it.scale ?: return@collectLatest

        val s = scroll.toFloat()
        // Saturation tab selected sends the value to saturation, otherwise to brightness.
        if (binding.saturationTab.isSelected) photoEditor?.setSaturation(s) else photoEditor?.setBrightness(s)
    }
}
