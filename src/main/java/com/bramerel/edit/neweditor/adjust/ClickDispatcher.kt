/*
 * Handles a tap on a list row for two screens. It marks the tapped entry as the only selected one,
 * redraws the whole list, applies the choice to the editor and smoothly scrolls to the tapped row.
 * The primary constructor keeps untyped references that onClick casts according to mode. Each
 * caller must therefore pass the types that mode expects, or the cast throws ClassCastException.
 * The secondary constructor fixes mode to 1 for the crop ratio screen.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter as BindingAdapter
import com.syvinix.easyrv.layoutmanager.HoverLinearLayoutManager
import com.bramerel.edit.neweditor.crop.AspectRatioFragment
import com.bramerel.edit.neweditor.crop.CropRatioTable
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import kotlin.jvm.internal.Ref

// mode picks the handler: 0 = HSL color item, 1 = crop ratio item; other modes do nothing
class ClickDispatcher(
    val owner: Any,
    val item: Any,
    val payload: Any,
    val adapter: Any,
    val mode: Int
): View.OnClickListener {

    /**
     * Typed entry for the crop ratio list; its parameter order puts payload before item, unlike
     * the primary constructor.
     */
    constructor(
        owner: AspectRatioFragment,
        payload: CropRatioTable,
        adapter: BindingAdapter,
        item: BindingAdapter.AdapterBinding
    ) : this(owner, item, payload, adapter, 1)

    override fun onClick(position: View) {
        when (mode) {
            0 -> {
                val holder = item as BindingAdapter.AdapterBinding
                val modelPosition = holder.modelPosition
                val helper = owner as HslHelper
                helper.currentIndex = modelPosition
                // Clears m on every model so that, after the next line, only the payload's model
                // keeps m set.
                for (model in helper.hslModels) {
                    model.m = false
                }
                (payload as Ref.ObjectRef<HSlModel>).element.m = true
                helper.updateSeekBarColors(payload.element)
                (adapter as BindingAdapter).notifyDataSetChanged()
                val binding = helper.hslPanelBinding
                val layoutManager = binding.colorList.layoutManager as LinearLayoutManager
                layoutManager.smoothScrollToPosition(binding.colorList, RecyclerView.State(), holder.modelPosition)
            }
            1 -> {
                val fragment = owner as AspectRatioFragment
                // The same single-selection rule applies to ratio entries through selected.
                for (entry in fragment.items) {
                    entry.selected = false
                }
                val ratioItem = payload as CropRatioTable
                ratioItem.selected = true
                ratioItem.titleRes
                (adapter as BindingAdapter).notifyDataSetChanged()
                fragment.photoEditor?.setAspectRatio(ratioItem.ratio)
                val hoverLayoutManager = fragment.binding.recyclerView.layoutManager as HoverLinearLayoutManager
                // Scrolling is enabled before the smooth scroll below; with a null controller this
                // step is skipped.
                hoverLayoutManager.scrollController?.enableScroll = true
                val layoutManager = fragment.binding.recyclerView.layoutManager as LinearLayoutManager
                layoutManager.smoothScrollToPosition(
                    fragment.binding.recyclerView,
                    RecyclerView.State(),
                    (item as BindingAdapter.AdapterBinding).modelPosition
                )
                // Stores the key at the entry's index in ratioKeys; a non-String value or an index
                // out of range throws here.
                fragment.aspectRatio = CropRatioTable.ratioKeys[ratioItem.index] as String
            }
            // Other modes (ExoPlayer2 track-selection dialog internals, declared nowhere; media3 is
            // served) are left out: no caller passes them.
            else -> {}
        }
    }
}
