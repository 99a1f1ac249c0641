/*
 * Builds and wires the lookup panel's filter list when invoked, returning the adapter it installs.
 * It wraps each filter in an item, resets the intensity bar to 100, styles the horizontal list,
 * and creates an adapter registered for the item type and its binding class. It then hooks the
 * preview's touch handler and hides the loading view.
 */
package com.bramerel.edit.neweditor
import com.bramerel.edit.neweditor.FilterPanelHelper as LookupInitHelper

import android.os.Build
import android.view.View
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemLookupBinding
import dimens.DimenUtils
import recycler.RecyclerUtils
import java.lang.reflect.Modifier

class LookupAdapterInitializer(val panel: LookupInitHelper) : () -> LookupFilterAdapter {
    override fun invoke(): LookupFilterAdapter = with(panel) {
        val binding = binding
        val context = binding.root.context
        // One item per listed filter, in the same order.
        val list = lookupFilters().map { LookupFilterItem(context, it) }
        intensitySeekBar.progress = 100
        val recyclerView = binding.filterList
        // Fading edges are set only on API 26 and above, with an 86 dp edge length.
        if (Build.VERSION.SDK_INT >= 26) {
            recyclerView.isHorizontalFadingEdgeEnabled = true
            recyclerView.setFadingEdgeLength(DimenUtils.dpToPx(86.0f).toInt())
        }
        recyclerView.addItemDecoration(FirstItemSpacingDecoration(context))
        RecyclerUtils.setupLayout(recyclerView, 0, 30)
        val resources = binding.root.context.resources
        val itemSize = resources.getDimensionPixelSize(2131165493)
        val itemPadding = resources.getDimensionPixelSize(2131165493)
        LookupFilterAdapter(context, this, itemPadding, itemSize).also { adapter ->
            // Register the item view type for LookupFilterItem and its binding class
            val viewId = View.generateViewId()
            // LookupFilterItem is a class, so the typePool branch is the one taken.
            if (Modifier.isInterface(LookupFilterItem::class.java.modifiers)) {
                adapter.addInterfaceType(LookupFilterItem::class.java, { _: Any?, _: Int -> viewId })
            } else {
                adapter.typePool[LookupFilterItem::class.java] = { _: Any?, _: Int -> viewId }
            }
            adapter.bindingClasses[viewId] = EditorItemLookupBinding::class.java
            recyclerView.adapter = adapter
            // Items are set only after the view type and binding class are registered and the
            // adapter is attached.
            adapter.setItems(list)
            previewImage.setOnTouchListener(LookupTouchListener(this))
            binding.bottomPanel.loadingView.hideView()
        }
    }
}
