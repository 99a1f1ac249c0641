/*
 * Registers AdjustOptionItem with an ItemAdapter under a freshly generated view type. It maps that
 * type to EditorItemAdjustBinding and replaces the adapter's onBind with a MultiActionFunction
 * built around the helper.
 */
package com.bramerel.edit.neweditor.adjust

import app.list.ItemAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ConstantResultAlt
import app.dispatch.MultiActionFunction
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemAdjustBinding
import java.lang.reflect.Modifier

class AdjustRecyclerSetup(
    private val adjustHelper: AdjustRVHelper
) : (ItemAdapter, RecyclerView) -> Unit {

    override fun invoke(rv: ItemAdapter, recycleView: RecyclerView) {
        val viewType = View.generateViewId()
        // Interface models are registered apart from concrete model classes
        if (Modifier.isInterface(AdjustOptionItem::class.java.modifiers)) {
            rv.addInterfaceType(AdjustOptionItem::class.java, ConstantResultAlt(viewType, 2))
        } else {
            // ConstantIntLambda returns viewType for every model and position, so all adjust
            // options share one layout.
            rv.typePool[AdjustOptionItem::class.java] = ConstantIntLambda(viewType, 0)
        }
        rv.bindingClasses[viewType] = EditorItemAdjustBinding::class.java
        rv.onBind = MultiActionFunction(2, adjustHelper, rv)
    }
}
