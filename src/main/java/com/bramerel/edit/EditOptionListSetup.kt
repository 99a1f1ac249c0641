package com.bramerel.edit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.edit.neweditor.EditTabItem as EditOption
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBinding
import java.lang.reflect.Modifier

class EditOptionListSetup(val activity: EditorActivity) : (Any?, Any?) -> Unit {
    override operator fun invoke(adapter: Any?, list: Any?) {
        val adapter = adapter as Fa.d_2
        val view = list as RecyclerView
        val i = EditorActivity.DEFAULT_INDEX

        // A fresh view id serves as the item type of the options
        val generateViewId = View.generateViewId()
        // Interface types go through g, concrete classes into j, and both map to the same id.
        if (Modifier.isInterface(EditOption::class.java.modifiers)) {
            adapter.g(EditOption::class.java) { generateViewId }
        } else {
            adapter.j[EditOption::class.java] = { generateViewId }
        }
        // The same id links the option class to its EditorItemBinding layout.
        adapter.l[generateViewId] = EditorItemBinding::class.java
        // Mode 1 of each handler sizes and then fills every option row.
        adapter.c = ScaleChangeHandler(activity, 1)
        adapter.d = EditOptionBinder(activity, 1)
    }
}
