/*
 * Registers HSlModel with an ItemAdapter under a freshly generated view type. It maps that type to
 * EditorItemHslBinding and sets the adapter's bind callback to an ActionLambda wrapping hslHelper.
 */
package com.bramerel.edit.neweditor.adjust

import app.list.ItemAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.editor.callbacks.IntConstantFunction2
import com.bramerel.edit.IntConstantFunction
import app.dispatch.ActionLambda
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemHslBinding
import java.lang.reflect.Modifier
import jp.co.cyberagent.android.gpuimage.entity.HSlModel

class HslRecyclerSetup(
    private val hslHelper: HslHelper
) : (ItemAdapter, RecyclerView) -> Unit {

    override fun invoke(rv: ItemAdapter, recycleView: RecyclerView) {
        val viewType = View.generateViewId()
        // Interface models are registered apart from concrete model classes
        if (Modifier.isInterface(HSlModel::class.java.modifiers)) {
            rv.addInterfaceType(HSlModel::class.java, IntConstantFunction2(viewType, 4))
        } else {
            rv.typePool[HSlModel::class.java] = IntConstantFunction(viewType, 3)
        }
        rv.bindingClasses[viewType] = EditorItemHslBinding::class.java
        // onBind is assigned, not added to, so the setup that runs last on an adapter decides how
        // its rows bind.
        rv.onBind = ActionLambda(7, hslHelper, rv)
    }
}
