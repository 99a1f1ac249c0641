package com.bramerel.edit.neweditor.crop

import kotlinx.coroutines.flow.collectLatest

suspend fun RotateFragment.collectScrollState() {
    binding.rulerView.getScrollState().collectLatest {
        // Every scroll-state emission shows or hides the crop grid (setMirrored).
        photoEditor?.setMirrored(it)
    }
}
