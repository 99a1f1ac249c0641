package com.bramerel.edit.neweditor.adjust

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType

/**
 * One row of the adjust option list. [type] is the row's index into the tables of
 * [AdjustOptionItem] (fix range first, then curve, the slider options, HSL, vignette and fade), so
 * it picks the row's option type, title, icon and analytics name. [selected] marks the row that is
 * being edited and [showIndicator] whether its selection mark is shown.
 */
class AdjustOption(@JvmField val type: Int) {

    @JvmField
    var selected: Boolean = false

    @JvmField
    var showIndicator: Boolean = false

    fun optionType(): AdjustOptionType = AdjustOptionItem.optionTypes[type] as AdjustOptionType

    override fun equals(other: Any?): Boolean = other is AdjustOption && other.type == type

    override fun hashCode(): Int = type

    override fun toString(): String = "AdjustOption(type=$type)"

    companion object {
        /** Title string of each row, by [type]. */
        @JvmField
        val nameRes: IntArray = AdjustOptionItem.titleResIds.map { it as Int }.toIntArray()

        /** Icon drawable of each row, by [type]. */
        @JvmField
        val iconRes: IntArray = AdjustOptionItem.iconResIds.map { it as Int }.toIntArray()

        /** The name each row's clicks are reported under, by [type]. */
        @JvmField
        val gaNames: Array<String> = AdjustOptionItem.labelKeys.map { it as String }.toTypedArray()

    }
}
