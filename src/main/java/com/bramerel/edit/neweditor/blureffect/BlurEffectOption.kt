/*
 * Data model for one selectable blur effect in the list, holding a name and an icon resource.
 * Selection, type, progress and angle start as unselected, classic blur, 50 and 0; data-class
 * copy() carries only name and icon.
 */
package com.bramerel.edit.neweditor.blureffect

import com.lanbetec.photoeditor.blur.BlurEffectType

data class BlurEffectOption(
    override var name: String,
    val icon: Int
): BlurEffectOptions{
    override var isSelect: Boolean = false
    override var type: BlurEffectType = BlurEffectType.BLUR_CLASSIC
    override var progress: Int = 50
    override var angle: Int = 0

    // Only equal to a BlurEffectOrigin holding the same values
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BlurEffectOrigin) {
            return false
        }
        return name == other.name && isSelect == other.isSelect && type == other.type &&
            progress == other.progress && angle == other.angle
    }

    /**
     * Sums the field hashes, using 1231 for true and 1237 for false; icon is left out, as it is in
     * equals.
     */
    override fun hashCode(): Int {
        return type.hashCode() + name.hashCode() + (if (isSelect) 1231 else 1237) + progress + angle
    }
}
