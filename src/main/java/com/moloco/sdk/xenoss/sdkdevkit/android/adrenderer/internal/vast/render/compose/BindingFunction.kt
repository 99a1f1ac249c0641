package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import app.list.ItemAdapter as BindingAdapter
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.journal.StoryItemFunction
import gallery.hidepictures.photovault.lockgallery.biz.story.player.DispatchFunction
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryFilterSelectorView2
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryLut
import gallery.hidepictures.photovault.lockgallery.databinding.RecycleStoryFilterItemBinding
import java.lang.reflect.Modifier

// Adapter setup for the story filter list: one item type bound to RecycleStoryFilterItemBinding.
internal fun storyFilterSetup(
    context: Context,
    listener: StoryFilterSelectorView2,
): BindingAdapter.(RecyclerView) -> Unit = {
    val layoutId = View.generateViewId()
    if (Modifier.isInterface(StoryLut::class.java.modifiers)) {
        // Interface and class types are registered in different places; either way every StoryLut
        // item gets the layoutId generated above.
        addInterfaceType(StoryLut::class.java) { _: Any, _: Int -> layoutId }
    } else {
        // layoutId is a generated view id, not a layout resource; it only links this type entry to
        // the bindingClasses entry below.
        typePool[StoryLut::class.java] = { _: Any, _: Int -> layoutId }
    }
    bindingClasses[layoutId] = RecycleStoryFilterItemBinding::class.java
    val itemSize = context.resources.getDimensionPixelSize(2131165824)
    val itemSpacing = context.resources.getDimensionPixelSize(2131165767)
    onCreate = DispatchFunction(0)
    onBind = StoryItemFunction(context, itemSize, itemSpacing, listener)
}
