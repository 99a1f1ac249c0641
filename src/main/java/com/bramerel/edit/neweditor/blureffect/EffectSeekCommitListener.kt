package com.bramerel.edit.neweditor.blureffect

import lib.editor.widget.CustomGradientKt

class EffectSeekCommitListener(private val fragment: EffectFragment) : CustomGradientKt.OnProgressChangeListener {
    /**
     * Commits a copy into the flow so collectors see a new value; the angle is always reset to 0
     * here.
     */
    override fun onProgressCommitted(progress: Int) {
        fragment.currentEffectOption.progress = progress
        (fragment.currentEffectOption as BlurEffectOption).copy().apply {
            name = fragment.currentEffectOption.name
            isSelect = fragment.currentEffectOption.isSelect
            type = fragment.currentEffectOption.type
            this.progress = fragment.currentEffectOption.progress
            angle = 0
        }.let {
            fragment.optionFlow.value = it
        }
        fragment.reportSliderChange()
    }

    override fun onProgressStarted(progress: Int) {
    }

    override fun onProgressChanged(progress: Int) {
        fragment.binding.progressText.text = progress.toString()
    }
}
