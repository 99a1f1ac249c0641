/*
 * Dispatches a tapped editor tool tab by its edit type: filter, blur and crop go through
 * entranceClick, the others are called directly, and types with no branch do nothing. Blur also
 * unselects its tab and stores false before opening.
 */
package com.bramerel.edit

import app.player.PlayerBundleHelper
import com.lanbetec.photoeditor.step.EditType
import com.bramerel.edit.neweditor.EditToolItems
import prefs.PreferenceStore

suspend fun EditorActivity.onEditTypeTabClick(model: EditToolItems) {
    when (model.editType) {
        EditType.ADJUST -> {
            adjustTabClick()
        }

        EditType.LOOKUP -> {
            entranceClick { lookupTabClick() }
        }

        // The text tab always opens the text editor in add mode (true).
        EditType.TEXT -> clickTextEdit(true)

        EditType.DRAWING -> {
            drawClick()
        }

        EditType.BLUR2 -> {
            PlayerBundleHelper.logAndSend("edit_home", "action", "edit_blur_click")

            // Unselect the blur item and redraw its row so the list matches the stored false flag.
            val item = panelItems.find { it.editType == EditType.BLUR2 }
            item?.selected = false
            PreferenceStore.put(false, "show_edit_blur_red")
            val position = panelItems.indexOfFirst { it.editType == EditType.BLUR2 }
            listAdapter.notifyItemChanged(position)

            entranceClick { blurEffectAction(this) }
        }

        EditType.CROP -> entranceClick(EditorActivityCropTabClickClosure2(this))
        else -> {}
    }
}

/** The click action of an editor tab row: routes the tapped tab through [onEditTypeTabClick]. */
fun tabItemClick(activity: EditorActivity, item: EditToolItems): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    activity.onEditTypeTabClick(item)
}
