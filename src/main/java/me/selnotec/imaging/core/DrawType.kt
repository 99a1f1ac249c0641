/*
 * Lists the drawing modes: erase, colour smear, image smear and none.
 */
package me.selnotec.imaging.core

import androidx.annotation.Keep

/**
 * 绘制类型
 */
@Keep
enum class DrawType {
    /**
     * 橡皮
     */
    ERASE,

    SMEAR_COLOR,

    SMEAR_IMG,

    NONE
}
