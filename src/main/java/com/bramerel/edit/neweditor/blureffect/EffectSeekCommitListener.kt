/*
 * On slider release, stores the value as the current option's progress, publishes a rebuilt copy
 * on optionFlow and reports the change. While dragging it only mirrors the value in the subtitle
 * text.
 */
package com.bramerel.edit.neweditor.blureffect

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt

class EffectSeekCommitListener(private val fragment: EffectFragment) : CustomGradientKt.ProgressChangeListener {
    override fun onProgressEnd(progress: Int) {
        // currentEffectOption must be a BlurEffectOption, or the cast below throws.
        fragment.currentEffectOption.progress = progress
        (fragment.currentEffectOption as BlurEffectOption).copy().apply {
            // copy() keeps only name and icon, so the body fields are set again here, with angle
            // reset to 0.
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

    override fun onProgressStart(progress: Int) {
    }

    override fun onProgressChanged(progress: Int) {
        fragment.binding.subtitleText.text = progress.toString()
    }
}
