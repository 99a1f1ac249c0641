package com.bramerel.edit.neweditor.crop

import kotlinx.coroutines.flow.collectLatest

suspend fun PerspectiveFragment.collectScrollState() {
    binding.rulerView.getScrollState().collectLatest {
        // Every scroll-state emission is passed unchanged to setShowOriginal.
        photoEditor?.setShowOriginal(it)
    }
}
