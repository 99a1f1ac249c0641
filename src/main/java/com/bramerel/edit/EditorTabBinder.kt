/*
 * Binds edit-tool entries into the editor's tab list, or acts on a boolean, depending on the index
 * passed to the constructor. Index 0 fills one row from an EditOption, taking the title and icon
 * from parallel resource arrays indexed by item.index. A click runs tabItemClick in the activity's
 * lifecycleScope.
 */
package com.bramerel.edit

import androidx.lifecycle.lifecycleScope
import app.list.ItemAdapter
import resources.Strings
import com.bramerel.edit.neweditor.EditToolItems as EditOption
import gallery.hidepictures.photovault.lockgallery.biz.launchOnClick
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBinding

class EditorTabBinder(private val activity: EditorActivity, private val caseIndex: Int) :
    Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val binding = value as ItemAdapter.AdapterBinding
                val item = binding.model as EditOption
                val viewBinding = binding.binding as EditorItemBinding

                viewBinding.titleText.setText(Strings.getString(EditOption.TITLE_RES_IDS[item.index]))
                // The second icon marks the selected tab; both branches set its visibility
                // explicitly.
                if (item.selected) {
                    viewBinding.secondIcon.show()
                } else {
                    viewBinding.secondIcon.hide()
                }

                viewBinding.firstIcon.setImageResource(
                    EditOption.ICON_RES_IDS[item.index]
                )
                viewBinding.llItem.launchOnClick(
                    activity.lifecycleScope,
                    tabItemClick(activity, item)
                )
            }

            else -> {
                // Any other index goes back only when given true; false does nothing.
                val b = value as Boolean
                if (b) {
                    activity.onBackPressed()
                }
                Unit
            }
        }
    }
}
