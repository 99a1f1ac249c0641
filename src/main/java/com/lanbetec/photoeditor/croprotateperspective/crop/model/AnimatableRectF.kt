/*
 * Exposes RectF's public edge fields through setters, so property animators can change each edge
 * by name.
 */
package com.lanbetec.photoeditor.croprotateperspective.crop.model

import android.graphics.RectF

import androidx.annotation.Keep

/**
 * 为 left/top/right/bottom 提供 setter 的 RectF，便于属性动画逐个修改边界。
 */
@Keep
class AnimatableRectF : RectF() {
/**
 * No reordering happens, so animating left past right yields an inverted rectangle.
 */
fun setLeft(value: Float) {
left = value
}

fun setRight(value: Float) {
right = value
}

fun setTop(value: Float) {
top = value
}

fun setBottom(value: Float) {
bottom = value
}
}
