package com.bramerel.edit.neweditor.blureffect

import com.lanbetec.photoeditor.blur.BlurEffectType

/**
 * One entry of the blur tool's effect list, as BlurEffectOption and BlurEffectOrigin implement it:
 * whether it is the selected one, its blur strength (progress, 0..100) and, for the motion blur,
 * its angle (0..180).
 */
interface BlurEffectOptions {
    /**
     * Effects are identified both by this display name and by type.
     */
    val name: String
    var isSelect: Boolean
    val type: BlurEffectType
    var progress: Int
    var angle: Int
}
