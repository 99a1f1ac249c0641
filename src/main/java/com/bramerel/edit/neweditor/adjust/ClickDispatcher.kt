package com.bramerel.edit.neweditor.adjust

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter as BindingAdapter
import com.google.android.exoplayer2.X_2
import com.google.android.exoplayer2.ui.d_2.j_2
import com.google.android.exoplayer2.ui.d_2.k_2
import com.google.common.collect.ImmutableList
import com.syvinix.easyrv.layoutmanager.HoverLinearLayoutManager
import com.bramerel.edit.neweditor.crop.AspectRatioFragment
import com.bramerel.edit.neweditor.crop.CropRatioTable
import track.TrackRef
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import kotlin.jvm.internal.Ref
import selection.TrackRequest

// mode picks the handler: 0 = HSL color item, 1 = crop ratio item, otherwise a track selection item
class ClickDispatcher(
    val owner: Any,
    val item: Any,
    val payload: Any,
    val adapter: Any,
    val mode: Int
): View.OnClickListener {

    /**
     * Fixes mode to 1 so crop-ratio callers always take the ratio branch; note the view holder
     * comes last here but second in the main constructor.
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
                // Clearing every flag before setting the clicked model's keeps exactly one HSL
                // item marked.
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
                // With no photoEditor, the ratio is only marked in the list and stored in
                // aspectRatio.
                fragment.photoEditor?.setAspectRatio(ratioItem.ratio)
                val hoverLayoutManager = fragment.binding.recyclerView.layoutManager as HoverLinearLayoutManager
                hoverLayoutManager.scrollController?.enableScroll = true
                val layoutManager = fragment.binding.recyclerView.layoutManager as LinearLayoutManager
                layoutManager.smoothScrollToPosition(
                    fragment.binding.recyclerView,
                    RecyclerView.State(),
                    (item as BindingAdapter.AdapterBinding).modelPosition
                )
                // ratioItem.index must be a valid position in ratioKeys, or this throws.
                fragment.aspectRatio = CropRatioTable.ratioKeys[ratioItem.index] as String
            }
            else -> {
                val dialog = owner as k_2
                val player = item as X_2
                // Built from the existing parameters, so only the override and the enabled track
                // type change.
                val parameters = player.z().toBuilder()
                val trackInfo = adapter as j_2
                // The override always holds exactly one track.
                val tracks = ImmutableList.of(trackInfo.b)
                val trackRef = payload as TrackRef
                val trackParameters = parameters.setOverride(
                    TrackRequest(
                        trackRef,
                        tracks
                    )
                ).enableTrackType(trackInfo.a.b.c).build()
                player.s(trackParameters)
                dialog.g(trackInfo.c)
                dialog.`this$0`.k.dismiss()
            }
        }
    }
}
