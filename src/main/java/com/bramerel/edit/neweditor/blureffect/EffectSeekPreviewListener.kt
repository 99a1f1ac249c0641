/*
 * Slider listener shared by two controls. When firstImage is selected, the released value becomes
 * the option's progress and is reported; otherwise it becomes the angle. In both cases a copy
 * carrying progress and angle is published on optionFlow, and the action text follows the value
 * while dragging.
 */
package com.bramerel.edit.neweditor.blureffect

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt

class EffectSeekPreviewListener(private val fragment: EffectFragment): CustomGradientKt.ProgressChangeListener {

    override fun onProgressEnd(progress: Int) {
        if(fragment.binding.firstImage.isSelected) {
            fragment.currentEffectOption.progress = progress
            fragment.reportSliderChange()
        }else{
            fragment.currentEffectOption.angle = progress
        }
        (fragment.currentEffectOption as BlurEffectOption).copy().apply {
            // Body fields are copied by hand because data-class copy() carries only name and icon.
            name = fragment.currentEffectOption.name
            isSelect = fragment.currentEffectOption.isSelect
            type = fragment.currentEffectOption.type
            this.progress = fragment.currentEffectOption.progress
            angle = fragment.currentEffectOption.angle
        }.let {
            fragment.optionFlow.value = it
        }
    }

    override fun onProgressStart(progress: Int) {
    }

    override fun onProgressChanged(progress: Int) {
        fragment.binding.actionText.text = progress.toString()
    }

}
