/*
 * Registers AdjustOptionPart with a fix-range list adapter as its own view type, inflated from
 * EditorItemAdjustBinding, then installs the bind callback built from the helper and the adapter.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchingLambda
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemAdjustBinding
import java.lang.reflect.Modifier
import app.list.ItemAdapter as BindingAdapter

class FixRangeListSetup(val helper: FixRangeRVHelper) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // register the item type under a generated view type bound to EditorItemAdjustBinding
        val viewType = View.generateViewId()
        if (Modifier.isInterface(AdjustOptionPart::class.java.modifiers)) {
            adapter.addInterfaceType(AdjustOptionPart::class.java) { viewType }
        } else {
            adapter.typePool[AdjustOptionPart::class.java] = { viewType }
        }
        adapter.bindingClasses[viewType] = EditorItemAdjustBinding::class.java
        adapter.onBind = DispatchingLambda(8, helper, adapter)
    }
}
