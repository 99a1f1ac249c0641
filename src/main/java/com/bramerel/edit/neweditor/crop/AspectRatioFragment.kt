/*
 * Shows the crop aspect-ratio choices in a RecyclerView from an inflated crop layout.
 * onViewCreated creates the adapter, fills items with one CropRatioTable per ratio, and 800 ms
 * later resetSelection rebuilds that list, notifies the adapter and scrolls to the top. The items
 * list is handed to the adapter when it is created and is then mutated in place.
 */
package com.bramerel.edit.neweditor.crop

import app.list.ItemAdapter as BindingAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCropBinding

open class AspectRatioFragment : BaseCropFragment() {

    /**
     * Inflated on first use without locking, so it must first be touched on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentCropBinding.inflate(layoutInflater)
    }

    var animator: ObjectAnimator? = null
    var popupWindow: PopupWindow? = null

    /**
     * Fixed at 1, so ratios needs at least two entries or items[selectedIndex] throws.
     */
    val selectedIndex: Int = 1

    val items = ArrayList<CropRatioTable>()
    var aspectRatio: String = "free"

    val adapter by lazy {
        BindingAdapter().apply { setItems(items) }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    final override fun onResume() {
        super.onResume()

        runWhenReadyOnce {
        }
    }

    /**
     * With three ratios, this yields entries 0, 1 and 2, with only 1 selected.
     */
    fun buildItems() {
        val size = CropRatioTable.ratios.size
        val list = items
        list.clear()
        for (i in 0 until size) {
            list.add(
                CropRatioTable(
                    i,
                    false
                )
            )

        }
        items[selectedIndex].selected = true
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetSelection() {
        val to = selectedIndex


        val list = items
        // Any exception is printed and swallowed, leaving the adapter unnotified.
        try {
            for (d in list) {
               d.selected = false
            }
            list[to].selected = true

            list[to].titleRes
            // Replaces the entries just flagged with fresh ones, so the selection ends on
            // selectedIndex.
            buildItems()
            adapter.notifyDataSetChanged()
            binding.recyclerView.scrollToPosition(0)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Forces the lazy adapter to be created
        adapter
        buildItems()
        // Runs the reset on the RecyclerView's message queue 800 ms after view creation.
        binding.recyclerView.postDelayed({

            resetSelection()
        }, 800)
    }
}
