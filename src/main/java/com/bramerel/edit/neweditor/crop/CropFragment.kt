/*
 * Runs a crop-ratio panel that keeps one CropRatio per entry of CropRatio.ratioTypes in items,
 * with the entry at selectedIndex marked selected. The adapter is built lazily by
 * PanelLayoutFactory, and the view is the root of a lazily inflated binding. onViewCreated forces
 * the adapter into existence and rebuilds items after 800 ms. onResume clears the effect state
 * through updateEffectState.
 */
package com.bramerel.edit.neweditor.crop

import app.dispatch.PanelLayoutFactory
import app.list.ItemAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCropBinding
import kotlin.LazyThreadSafetyMode

class CropFragment : BaseCropFragment() {

    var popupWindow: PopupWindow? = null
    var animator: ObjectAnimator? = null
    /**
     * Fixed at 1, so populateItems needs at least two ratio types or items[1] throws.
     */
    val selectedIndex = 1
    val items = arrayListOf<CropRatio>()

    // 使用 lazy 委托初始化 binding
    val binding: FragmentCropBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentCropBinding.inflate(layoutInflater)
    }


    val adapter : ItemAdapter by lazy {
        PanelLayoutFactory(this, 14)() as ItemAdapter
    }

    var currentMode: String = "free"

    fun populateItems() {
        // 按比例类型的数量重建 CropRatio 对象列表
        val ratiosSize = CropRatio.ratioTypes.size
        items.clear()
        for (index in 0 until ratiosSize) {
            items.add(CropRatio(index, false))
        }
        items[selectedIndex].selected = true
    }

    fun selectItem() {
        // 通过选中item的index，获得此item，将此item设为选中状态，其余item设为非选中状态
        val index = selectedIndex
        try {
            items.forEach { selected ->
                selected.selected = false
            }
            items[index].selected = true
            items[index].titleResId
            // 刷新数据
            populateItems()
            adapter.notifyDataSetChanged()
            binding.recyclerView.scrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        updateEffectState { null }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 提前初始化 adapter
        val initializedAdapter = adapter
        binding.recyclerView.postDelayed({ this.populateItems() },800)
    }
}
