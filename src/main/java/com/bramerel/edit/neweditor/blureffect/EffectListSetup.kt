/*
 * Configures the effect list adapter. BlurEffectOption and BlurEffectOrigin are each registered
 * under a freshly generated view id. Each id maps a type-pool entry to that type's row binding
 * class. Once both types are registered, it installs the bind callback and a click handler on
 * root_view.
 */
package com.bramerel.edit.neweditor.blureffect

import app.list.ItemAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.edit.IntConstantFunction
import com.bramerel.edit.neweditor.adjust.ConstantIntLambda
import app.dispatch.ConstantResult
import app.dispatch.ConstantResultAlt
import app.dispatch.QueryDispatchFunction
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurEffectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurOriginBinding
import java.lang.reflect.Modifier

class EffectListSetup(private val fragment: EffectFragment) :
    Function2<ItemAdapter, RecyclerView, Unit> {
    override fun invoke(itemAdapter: ItemAdapter, recyclerView: RecyclerView) {
        // View.generateViewId gives a unique int, used here as the view-type key that links
        // typePool to bindingClasses.
        Pair<Class<BlurEffectOption>, Int>(
            BlurEffectOption::class.java,
            View.generateViewId()
        ).let {
            // Interfaces go through addInterfaceType, while concrete classes go straight into
            // typePool keyed by class. Both model classes here are concrete, so the typePool
            // branch is the one taken.
            if (Modifier.isInterface(it.first.modifiers)) {
                itemAdapter.addInterfaceType(it.first, IntConstantFunction(it.second, 4))
            } else {
                itemAdapter.typePool[it.first] = ConstantResult(it.second, 3)
            }
            // Maps the generated id to the binding class used to inflate rows of this type.
            itemAdapter.bindingClasses[it.second] = EditorItemBlurEffectBinding::class.java
        }
        Pair<Class<BlurEffectOrigin>, Int>(
            BlurEffectOrigin::class.java,
            View.generateViewId()
        ).let {
            if (Modifier.isInterface(it.first.modifiers)) {
                itemAdapter.addInterfaceType(it.first, ConstantResultAlt(it.second, 4))
            } else {
                itemAdapter.typePool[it.first] = ConstantIntLambda(it.second, 1)
            }
            itemAdapter.bindingClasses[it.second] = EditorItemBlurOriginBinding::class.java
        }
        // The bind callback is set after both types are registered.
        itemAdapter.onBind = QueryDispatchFunction(5)
        // Clicks on the root_view of any row are handled by EffectItemClickAction.
        itemAdapter.onClick(
            intArrayOf(R.id.root_view),
            EffectItemClickAction(fragment, itemAdapter)
        )
    }
}
