/*
 * Hosts two pages of feature choices in a ViewPager2 with an indicator and reports the union of
 * both pages' selections as a set of names. When a page reports its names, the view adds the other
 * page's current names and forwards the merged set to editHelper. setData works in the other
 * direction, marking the items on each page whose resolved names are in the given set. The pager
 * height measured at first layout is then pinned.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutOtherFeaturesBinding
import app.util3.ActivityStack
import app.intent.ViewUtils

/**
 * Paged multi-select view for secondary edit features.
 */
class OtherFeaturesView(context: Context) : FrameLayout(context) {

    private val viewBinding: LayoutOtherFeaturesBinding by lazy {
        LayoutOtherFeaturesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /** Receives the selected features. */
    var editHelper: EditSelectionHolder? = null

    private var pagerHeight: Int = 0
    /**
     * Declared lazy, but its first use in init creates both fragments during construction.
     * PagerAdapter returns these same instances.
     */
    private val fragments: List<EditFeaturesFragment> by lazy {
        listOf(EditFeaturesFragment.newInstance(0), EditFeaturesFragment.newInstance(1))
    }

    init {
        // Tied to whatever activity ActivityStack reports as top when this view is built, and that
        // activity must be a FragmentActivity.
        viewBinding.pager.adapter = PagerAdapter(ActivityStack.getTopActivity() as FragmentActivity)
        viewBinding.indicator.setViewPager(viewBinding.pager)
        fragments.first().onSelectionChanged = {
            addFirstFragmentSelections(it.toMutableSet())
        }
        fragments.last().onSelectionChanged = {
            addLastFragmentSelections(it.toMutableSet())
        }
        ViewUtils.runOnLayout(viewBinding.pager) {
            // Captured once at the first layout and written back as an explicit height, so
            // switching pages does not resize the pager.
            pagerHeight = viewBinding.pager.measuredHeight
            viewBinding.pager.layoutParams.height = pagerHeight
        }
    }

    /** Applies the previous selection set to both pages. */
    fun setData(data: Set<String>) {
        fragments.forEach { fragment ->
            fragment.viewModel?.selectedPositions?.clear()
            fragment.viewModel?.items?.forEachIndexed { index, item ->
                if (data.contains(fragment.getString((item as Pair<*, *>).first as Int))) {
                    fragment.viewModel?.selectedPositions?.add(index)
                }
            }
            fragment.viewModel?.notifyDataSetChanged()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (pagerHeight != 0) {
            viewBinding.pager.layoutParams.height = pagerHeight
        }
    }

    /**
     * Each callback merges the other page's names into its own page's set before forwarding it, so
     * the holder gets both pages' choices.
     */
    private fun addFirstFragmentSelections(allSelected: MutableSet<String>) {
        allSelected.addAll(fragments.last().getSelectedFeatureNames())
        editHelper?.updateSelected(allSelected)
    }

    private fun addLastFragmentSelections(allSelected: MutableSet<String>) {
        allSelected.addAll(fragments.first().getSelectedFeatureNames())
        editHelper?.updateSelected(allSelected)
    }

    private inner class PagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
