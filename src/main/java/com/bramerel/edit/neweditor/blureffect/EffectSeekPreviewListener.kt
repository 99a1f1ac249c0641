package com.bramerel.edit.neweditor.blureffect

import lib.editor.widget.CustomGradientKt

class EffectSeekPreviewListener(private val fragment: EffectFragment): CustomGradientKt.OnProgressChangeListener {

    /**
     * The selected progress tab routes the slider to progress; otherwise it sets the angle.
     */
    override fun onProgressCommitted(progress: Int) {
        if(fragment.binding.progressTab.isSelected) {
            fragment.currentEffectOption.progress = progress
            // Only progress changes are reported; angle changes are not.
            fragment.reportSliderChange()
        }else{
            fragment.currentEffectOption.angle = progress
        }
        (fragment.currentEffectOption as BlurEffectOption).copy().apply {
            name = fragment.currentEffectOption.name
            isSelect = fragment.currentEffectOption.isSelect
            type = fragment.currentEffectOption.type
            this.progress = fragment.currentEffectOption.progress
            angle = fragment.currentEffectOption.angle
        }.let {
            fragment.optionFlow.value = it
        }
    }

    override fun onProgressStarted(progress: Int) {
    }

    override fun onProgressChanged(progress: Int) {
        fragment.binding.valueText.text = progress.toString()
    }

}
