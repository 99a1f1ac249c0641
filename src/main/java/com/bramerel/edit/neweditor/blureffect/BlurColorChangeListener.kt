/*
 * Handles the progress slider. The label follows each change. On release the value becomes the
 * selected option's progress, and a copy with that progress and intensity 0 is published to
 * optionFlow. Only after that is the effect change notified.
 */
package com.bramerel.edit.neweditor.blureffect

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt

internal class BlurColorChangeListener(
    private val fragment: EffectFragment
) : CustomGradientKt.ProgressChangeListener {
    override fun onProgressStart(value: Int) {
    }

    override fun onProgressChanged(value: Int) {
        fragment.binding.progressLabel.text = value.toString()
    }

    override fun onProgressEnd(value: Int) {
        with(fragment) {
            selectedOption().setProgress(value)
            optionFlow.value = (selectedOption() as BlurEffectOption).copy().apply {
                name = selectedOption().name
                setActive(selectedOption().isActive())
                type = selectedOption().type
                setProgress(selectedOption().getProgress())
                setIntensity(0)
            }
            notifyEffectChanged()
        }
    }
}
