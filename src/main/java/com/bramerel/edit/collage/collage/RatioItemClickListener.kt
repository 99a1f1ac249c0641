/*
 * Selects a crop ratio when its list item is clicked. It flags only the clicked CropRatioTable as
 * dirty and turns its ratio into a preview scale and file-name suffix on the activity's
 * CollageViewModel. It then logs an analytics event, redraws the list and smooth-scrolls
 * binding.ratioList to the clicked row.
 */
package com.bramerel.edit.collage.collage

import app.list.ItemAdapter as BindingAdapter
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvinix.easyrv.layoutmanager.HoverLinearLayoutManager
import com.bramerel.edit.neweditor.crop.CropRatioTable
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.helpers.DebugLog
import app.holder.AppHolder
import app.util3.AppHelpers

class RatioItemClickListener(
    val fragment: CollageFragment,
    val ratioItem: CropRatioTable,
    val adapter: BindingAdapter,
    val holder: BindingAdapter.AdapterBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = this.fragment
        val iterator = fragment.ratioItems.iterator()
        // Clears every item first, so no other item stays flagged once the clicked one is set.
        while (iterator.hasNext()) iterator.next().dirty = false
        val ratioItem = this.ratioItem
        ratioItem.dirty = true
        ratioItem.update()
        // Width and height are truncated to whole numbers. For example, 16 by 9 gives 16:9, which
        // yields about 1.78 as the preview scale, _16_9 as the suffix and
        // collage_select_ratio_16_9 as the event key.
        val ratioStr = "${ratioItem.getRatio().width.toInt()}:${ratioItem.getRatio().height.toInt()}"
        val viewModel = ViewModelProvider(fragment.requireActivity()).get(CollageViewModel::class.java)
        val splits = ratioStr.split(":")
        if (splits.size == 2) {
            // A part that can't be parsed only skips the view-model update and logging. The list
            // refresh and scroll below still run.
            try {
                val aRatio = splits[0].toFloat()
                val bRatio = splits[1].toFloat()
                viewModel.previewScaleLiveData.value = aRatio / bRatio
                viewModel.ratioSuffix = "_${aRatio.toInt()}_${bRatio.toInt()}"
                DebugLog.logError("选中的模板Scale是：" + viewModel.ratioSuffix)

                val analyticsKey = "collage_select_ratio" + viewModel.ratioSuffix

                AppHolder.app
                AppHelpers.logAnalyticsParam(
                    AppHolder.app,
                    "collage_detail",
                    "action",
                    analyticsKey
                )
                LogUtils.log("SendGA: collage_detail -> $analyticsKey")

            } catch (ignored: NumberFormatException) {
            }
        }
        this.adapter.notifyDataSetChanged()
        // Read from the holder at click time, so it reflects the row's current position.
        val modelPosition = this.holder.getModelPosition()
        val hover = fragment.binding.ratioList.layoutManager as HoverLinearLayoutManager
        hover.a?.scrollEnabled = true
        // 2 is View.OVER_SCROLL_NEVER.
        fragment.binding.ratioList.setOverScrollMode(2)
        val manager = fragment.binding.ratioList.layoutManager as LinearLayoutManager
        val startSmoothPlusScrollerTime = RecyclerView.State()
        manager.smoothScrollToPosition(
            fragment.binding.ratioList,
            startSmoothPlusScrollerTime,
            modelPosition
        )
    }
}
