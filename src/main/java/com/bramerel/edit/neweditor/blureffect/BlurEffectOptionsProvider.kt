/*
 * Builds the blur choices for the effect fragment: an original entry followed by six options. Each
 * option has a localized name, an icon and its BlurEffectType. Every call creates new objects, and
 * resolving the names needs the fragment attached to a context.
 */
package com.bramerel.edit.neweditor.blureffect

import com.lanbetec.photoeditor.blur.BlurEffectType
import gallery.hidepictures.photovault.lockgallery.R

internal class BlurEffectOptionsProvider(
    val fragment: EffectFragment
) : () -> List<BlurEffectOptions> {
    override fun invoke(): List<BlurEffectOptions> =
        listOf(
            BlurEffectOrigin(
                fragment.getString(R.string.original)
            ), BlurEffectOption(
                fragment.getString(R.string.classic),
                R.drawable.editor_ic_classic
            ).apply {
                // Classic is the only entry built as selected, so it is the one that starts
                // selected.
                isSelect = true
                type = BlurEffectType.BLUR_CLASSIC
            },
            BlurEffectOption(
                fragment.getString(R.string.motion),
                R.drawable.editor_ic_motion
            ).apply { type = BlurEffectType.BLUR_MOTION; angle = 60 },
BlurEffectOption(
fragment.getString(R.string.radical),
                R.drawable.editor_ic_radical
            ).apply { type = BlurEffectType.BLUR_RADICAL },
BlurEffectOption(
fragment.getString(R.string.heart),
                R.drawable.editor_ic_heart
            ).apply { type = BlurEffectType.BLUR_HEART },
BlurEffectOption(
fragment.getString(R.string.aperture),
                R.drawable.editor_ic_aperture
            ).apply { type = BlurEffectType.BLUR_APERTURE },
BlurEffectOption(
fragment.getString(R.string.mosaic),
                R.drawable.editor_ic_mosaic
            ).apply { type = BlurEffectType.BLUR_MOSAIC },
        )
}
