/*
 * Model for the "original" list entry: a named option whose type is fixed to BLUR_ORIGINAL and
 * whose progress and angle start at 0.
 */
package com.bramerel.edit.neweditor.blureffect

import com.lanbetec.photoeditor.blur.BlurEffectType

class BlurEffectOrigin(
    override val name: String,
) : BlurEffectOptions {
    override var isSelect: Boolean = false
    override val type: BlurEffectType = BlurEffectType.BLUR_ORIGINAL
    override var progress: Int = 0
    override var angle: Int = 0

    /**
     * Value equality over name, selection, type, progress and angle, so two distinct origin
     * objects with the same state compare equal.
     */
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
     * Combines exactly the fields equals compares, so equal entries share a hash.
     */
    override fun hashCode(): Int {
        return type.hashCode() + name.hashCode() + (if (isSelect) 1231 else 1237) + progress + angle
    }

    override fun toString(): String {
        return "BlurEffectOrigin(name=$name, isSelect=$isSelect, progress=$progress, type=$type, angle=$angle)"
    }
}
