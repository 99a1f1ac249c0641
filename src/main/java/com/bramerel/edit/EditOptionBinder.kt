/*
 * Shared callback whose mode picks its role. Mode 0 starts a coroutine in the activity with the
 * given flag. Mode 1 fills one edit-option row of a list adapter. Any other mode presses back when
 * the flag is true. The argument must match the mode, a Boolean for mode 0 and the other modes and
 * an adapter holder for mode 1, or its cast throws.
 */
package com.bramerel.edit

import androidx.lifecycle.lifecycleScope
import com.bramerel.edit.neweditor.EditTabItem as EditOption
import com.bramerel.edit.neweditor.EditToolItems
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.launchOnClick
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBinding
import resource.stringOf

class EditOptionBinder(val activity: EditorActivity, val mode: Int) : (Any?) -> Unit {
    override fun invoke(a: Any?) {
        when (mode) {
            0 -> {
                val isAuto = a as Boolean
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                activity.runInCoroutine(EditorActivityInitTextClosure1x3x1(activity, isAuto))

                return Unit
            }
            1 -> {
                val holder = a as app.list.ItemAdapter.AdapterBinding
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                val item = holder.model as EditOption
                val bindingRaw = holder.binding as EditorItemBinding
                // The item's index picks both its title and its icon from parallel resource
                // arrays, so it must be a valid index in both.
                bindingRaw.titleText.text = (EditOption.TITLE_RES_IDS[item.index]).stringOf()
                // The second icon marks the selected option.
                if (item.selected) {
                    bindingRaw.secondIcon.show()
                } else {
                    bindingRaw.secondIcon.hide()
                }
                bindingRaw.firstIcon.setImageResource(EditOption.ICON_RES_IDS[item.index])
                // The click handler is bound to the activity's lifecycleScope.
                bindingRaw.llItem.launchOnClick(
                    activity.lifecycleScope,
                    // Routed by the item's edit type, as the tool rows of the editor are.
                    tabItemClick(activity, EditToolItems(item.index))
                )

                return Unit
            }
            else -> {
                val isAuto = a as Boolean
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                // Only true triggers back; false returns without doing anything.
                if (isAuto == true) {
                    activity.onBackPressed()
                }

                return Unit
            }
        }
    }
}
