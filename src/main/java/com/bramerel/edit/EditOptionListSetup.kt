package com.bramerel.edit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.edit.neweditor.EditTabItem as EditOption
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBinding
import java.lang.reflect.Modifier
import app.list.ItemAdapter as BindingAdapter

class EditOptionListSetup(val activity: EditorActivity) : (Any?, Any?) -> Unit {
    override operator fun invoke(adapter: Any?, list: Any?) {
        val adapter = adapter as BindingAdapter
        val view = list as RecyclerView
        val i = EditorActivity.DEFAULT_INDEX

        // A fresh view id serves as the item type of the options
        val generateViewId = View.generateViewId()
        // Interface types go through addInterfaceType, concrete classes into typePool, and both map to the same id.
        if (Modifier.isInterface(EditOption::class.java.modifiers)) {
            adapter.addInterfaceType(EditOption::class.java) { generateViewId }
        } else {
            adapter.typePool[EditOption::class.java] = { generateViewId }
        }
        // The same id links the option class to its EditorItemBinding layout.
        adapter.bindingClasses[generateViewId] = EditorItemBinding::class.java
        // Mode 1 of each handler sizes and then fills every option row.
        adapter.onCreate = ScaleChangeHandler(activity, 1)
        adapter.onBind = EditOptionBinder(activity, 1)
    }
}
