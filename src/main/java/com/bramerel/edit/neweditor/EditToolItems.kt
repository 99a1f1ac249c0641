/*
 * Describes one editor tool by its position in parallel tables of title resources, icon resources
 * and edit types, plus a selected flag.
 */
package com.bramerel.edit.neweditor

import com.lanbetec.photoeditor.step.EditType

class EditToolItems(val index: Int) {
    /**
     * index must be 0 to 6 to match the seven entries; index 2 gives EditType.TEXT.
     */
    val editType: EditType get() = EDIT_TYPES[index]
    var selected: Boolean = false

    companion object {
        @JvmField
        val TITLE_RES_IDS = arrayListOf(2131886357, 2131886436, 2131887260, 2131886131, 2131886198, 2131886759, 2131886371)
        @JvmField
        val ICON_RES_IDS = arrayListOf(2131231431, 2131231519, 2131231577, 2131231484, 2131231247, 2131231066, 2131231511)
        @JvmField
        val EDIT_TYPES = arrayListOf(EditType.CROP, EditType.LOOKUP, EditType.TEXT, EditType.ADJUST, EditType.BLUR2, EditType.DRAWING, EditType.CUTOUT)
        private val NAMES = arrayListOf("crop", "filter", "text", "adjust", "blur", "draw", "cutout")
    }
}
