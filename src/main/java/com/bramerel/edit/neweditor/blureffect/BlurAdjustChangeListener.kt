/*
 * Handles the intensity slider. The label follows each change, and on release the value is written
 * to the selected option and a fresh copy of it is published to optionFlow.
 */
package com.bramerel.edit.neweditor.blureffect

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt

internal class BlurAdjustChangeListener(
    private val fragment: EffectFragment
) : CustomGradientKt.ProgressChangeListener {
    override fun onProgressStart(value: Int) {
    }

    override fun onProgressChanged(value: Int) {
        fragment.binding.intensityLabel.text = value.toString()
    }

    override fun onProgressEnd(value: Int) {
        fragment.apply {
            // With the toggle selected, the value becomes the option's progress and listeners are
            // notified; otherwise it is stored only as intensity, with no notify.
            if (binding.enableToggle.isSelected) {
                selectedOption().setProgress(value)
                notifyEffectChanged()
            } else {
                selectedOption().setIntensity(value)
            }
            // Assigning a new copy, with each listed property carried over, replaces optionFlow's
            // value rather than only mutating the selected option.
            optionFlow.value = (selectedOption() as BlurEffectOption).copy().apply {
                name = selectedOption().name
                setActive(selectedOption().isActive())
                type = selectedOption().type
                setProgress(selectedOption().getProgress())
                setIntensity(selectedOption().getIntensity())
            }

        }
    }
}
