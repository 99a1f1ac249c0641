/*
 * Describes one tab of the editor's tool bar by its position, with the companion holding fixed
 * lists of edit types, icon resource ids and title resource ids. Each list has seven entries, and
 * entries at the same position belong to the same tab. editType reads EDIT_TYPES at index, so
 * index must be 0 to 6 or the getter throws IndexOutOfBoundsException.
 */
package com.bramerel.edit.neweditor

import com.lanbetec.photoeditor.step.EditType

class EditTabItem(val index: Int) {

    var selected: Boolean = false

    val editType: EditType
        get() = EDIT_TYPES[index]

    companion object {
        /**
         * The order here sets the tab order, so adding a tab means appending to every list at the
         * same position.
         */
        @JvmField
        val EDIT_TYPES: ArrayList<EditType> = arrayListOf(
                EditType.CROP,
                EditType.LOOKUP,
                EditType.TEXT,
                EditType.ADJUST,
                EditType.BLUR2,
                EditType.DRAWING,
                EditType.CUTOUT
        )

        @JvmField
        val ICON_RES_IDS: ArrayList<Int> = arrayListOf(
                2131231605,
                2131231694,
                2131231752,
                2131231658,
                2131231420,
                2131231221,
                2131231686
        )

        @JvmField
        val TITLE_RES_IDS: ArrayList<Int> = arrayListOf(
                2131886413,
                2131886495,
                2131887342,
                2131886130,
                2131886250,
                2131886825,
                2131886426
        )

        private val KEYS: ArrayList<String> = arrayListOf<String>(
                "crop",
                "filter",
                "text",
                "adjust",
                "blur",
                "draw",
                "cutout"
        )
    }
}
