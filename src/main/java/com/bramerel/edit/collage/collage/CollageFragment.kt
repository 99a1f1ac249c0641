/*
 * Shows the collage layout picker, whose view binding is created lazily and whose root becomes the
 * fragment's view. Once the view exists, the number of chosen images in the activity-scoped
 * CollageViewModel sets spanCount, and spanCount decides which layout items are loaded into
 * recyclerView. The cropItems list is shared with the click handler, which clears and sets each
 * CropRatio's selected flag.
 */
package com.bramerel.edit.collage.collage

import app.support.StoryTaskState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.dispatch.ActionTask
import app.dispatch.FactoryInvoker
import app.list.ItemAdapter
import com.bramerel.edit.neweditor.crop.CropRatio
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCollageBinding
import me.selnotec.imaging.fragment.BaseFragment
import recycler.RecyclerUtils

class CollageFragment: BaseFragment()
{
    val adapter: Lazy<ItemAdapter?> = lazy(
        FactoryInvoker(this, 5) as () -> ItemAdapter?
    )
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread.
     */
    val binding: Lazy<FragmentCollageBinding?> = lazy(
        LazyThreadSafetyMode.NONE,
        ActionTask(this, 11) as () -> FragmentCollageBinding?
    )


    var spanCount = 2
    val cropItems = ArrayList<CropRatio>()
    /** The compact ratio rows of the ratio list (ViewFactoryFunction kind 7 fills them). */
    val ratioItems = ArrayList<com.bramerel.edit.neweditor.crop.CropRatioTable>()
    var selectedIndex = 0

    fun getBinding(): FragmentCollageBinding {
        return binding.value as FragmentCollageBinding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return this.getBinding().getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val count: Int = ViewModelProvider(this.requireActivity()).get(CollageViewModel::class.java).imagePaths.size
        // at least two columns
        var a = 2
        if(count < a)
        {
            a = 2
        }
        else
        {
            // With one image spanCount stays 2, and with five images it becomes 5.
            a = count
        }
        this.spanCount = a


        val baseAdapter = adapter.value as ItemAdapter
        val recyclerView = getBinding().recyclerView
        RecyclerUtils.setupLayout(
            recyclerView,
            0x5,
            0xe
        )
        val ItemAdatper = RecyclerUtils.setupAdapter(
            recyclerView,
            MultiActionHandler(this,0)
        )
        getBinding().recyclerView.setAdapter(ItemAdatper)
        // The item list is built from spanCount, so spanCount must be set before this call.
        val itemListSpan = ArrayList(StoryTaskState.createLayoutItems(this.spanCount))
        ItemAdatper.setItems(itemListSpan)
    }
}
