/*
 * Makes the owner's image view look as if it had been fitted from one rectangle to another, by
 * scaling and shifting it. For example, a 200-wide current against a 100-wide original gives
 * scaleX 2.
 */
package com.lanbetec.photoeditor.cutout

import android.graphics.RectF

/**
 * 按 [current] 相对 [original] 的宽高比与中心偏移，设置 [CutOutViewGroup.imageView]
 * 的 scale / translation。
 */
internal class CutOutViewGroupClosure5(private val owner: CutOutViewGroup) : (RectF, RectF) -> Unit {
    override fun invoke(current: RectF, original: RectF) {
        owner.imageView.apply {
            scaleX = current.width() / original.width()
            scaleY = current.height() / original.height()
            translationX = current.centerX() - original.centerX()
            translationY = current.centerY() - original.centerY()
        }
    }
}
