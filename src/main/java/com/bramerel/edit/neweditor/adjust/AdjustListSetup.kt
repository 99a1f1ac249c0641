package com.bramerel.edit.neweditor.adjust

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemAdjustBinding
import java.lang.reflect.Modifier
import app.list.ItemAdapter as BindingAdapter

class AdjustListSetup(val helper: AdjustRVHelper) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // register the item type under a generated view type bound to EditorItemAdjustBinding
        val viewType = View.generateViewId()
        // Interface types are registered through addInterfaceType and concrete classes go straight
        // into typePool. Either way every AdjustOptionItem maps to the same generated view type.
        if (Modifier.isInterface(AdjustOptionItem::class.java.modifiers)) {
            adapter.addInterfaceType(AdjustOptionItem::class.java) { viewType }
        } else {
            adapter.typePool[AdjustOptionItem::class.java] = { viewType }
        }
        adapter.bindingClasses[viewType] = EditorItemAdjustBinding::class.java
        adapter.onBind = AdjustBindHandler(0, helper, adapter)
    }
}
