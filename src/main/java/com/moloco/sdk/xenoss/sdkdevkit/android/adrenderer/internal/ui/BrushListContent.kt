package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import app.list.ItemAdapter as BindingAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.IndexedLambda
import com.bramerel.edit.collage.collage.ConstantIntFunction
import com.bramerel.edit.neweditor.draw.BrushItem
import com.bramerel.edit.neweditor.draw.ConstantResultFunction
import com.bramerel.edit.neweditor.draw.DrawingHelper
import app.dispatch4.DispatchLambda2
import gallery.hidepictures.photovault.lockgallery.databinding.BrushLayoutListItemBinding
import java.lang.reflect.Modifier

// Registers the brush item type under a freshly generated view id, binds it to
// BrushLayoutListItemBinding and installs the bind and click handlers.
internal fun brushListSetup(
    helper: DrawingHelper,
    rootView: RecyclerView
): BindingAdapter.(RecyclerView) -> Unit = {
    val generateViewId = View.generateViewId()
    if (Modifier.isInterface(BrushItem::class.java.modifiers)) {
        // Interfaces are registered through addInterfaceType and concrete classes through
        // typePool. Both map to the generated id, which must match the bindingClasses entry below.
        addInterfaceType(BrushItem::class.java, ConstantResultFunction(generateViewId, 0))
    } else {
        typePool.put(BrushItem::class.java, ConstantIntFunction(generateViewId, 2))
    }
    bindingClasses.put(generateViewId, BrushLayoutListItemBinding::class.java)
    onBind = DispatchLambda2(helper, 8)
    onClick(intArrayOf(2131362235), IndexedLambda(2, helper, rootView))
}
