/*
 * Shows two pages of EditFeatureFragment in a ViewPager2 with a page indicator, and reports the
 * combined selection from both pages to editHelper. The same two fragment instances in
 * fragmentList back the pager adapter and get the check listeners, so each page's change is joined
 * with the other page's current selection before it is passed on. setData pushes an external
 * selection back into both pages' adapters. The pager's height is fixed at its first measured
 * value and set again whenever the view is attached.
 */
package gallery.hidepictures.photovault.lockgallery.zl.dialogs.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutOtherFeaturesBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.afterMeasured
import util.PermissionUtils

class OtherFeaturesView(context: Context) : FrameLayout(context) {
    var editHelper: EditHelper? = null
    /**
     * Zero means the pager has not been measured yet; otherwise it holds the first measured
     * height, which onAttachedToWindow applies again.
     */
    private var savedHeight: Int = 0
    private val viewBinding by lazy {
        LayoutOtherFeaturesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Exactly two fragments, whose list index matches the pager position and the "page" argument;
     * createFragment returns these instances, so the listeners set in init reach the fragments the
     * pager shows.
     */
    private val fragmentList by lazy {
        listOf(
            EditFeatureFragment().apply {
                arguments = Bundle().apply { putInt("page", 0) }
            },
            EditFeatureFragment().apply {
                arguments = Bundle().apply { putInt("page", 1) }
            }
        )
    }

    init {
        // The cast throws a ClassCastException unless the current activity is a FragmentActivity.
        val activity = PermissionUtils.getCurrentActivity() as FragmentActivity
        viewBinding.viewPager.apply {
            adapter = PagerAdapter(activity, this@OtherFeaturesView)
        }
        viewBinding.indicator.setViewPager(viewBinding.viewPager)
        // Each page reports only its own checks, so each listener adds the other page's selection
        // before notifying; for example {A} on page 0 with {B} on page 1 gives {A, B}.
        fragmentList.first().checkListener = {
            editHelper?.onFeaturesChanged(it.toMutableSet().apply { addAll(fragmentList.last().getSelectedFeatures()) })
        }
        fragmentList.last().checkListener = {
            editHelper?.onFeaturesChanged(it.toMutableSet().apply { addAll(fragmentList.first().getSelectedFeatures()) })
        }
        // Keep the pager at the height it was first measured with
        viewBinding.viewPager.afterMeasured {
            savedHeight = viewBinding.viewPager.measuredHeight
            viewBinding.viewPager.layoutParams.height = savedHeight
        }

    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (savedHeight != 0) {
            viewBinding.viewPager.layoutParams.height = savedHeight
        }

    }

    class PagerAdapter(fragmentActivity: FragmentActivity, private val view: OtherFeaturesView) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            // This count must match fragmentList's size, since createFragment indexes that list
            // directly.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return view.fragmentList[position]
        }
    }

    /**
     * Rebuilds each page's checked positions from scratch: a model is a Pair whose first value is
     * a string resource id, and its row is checked when that string's text is in data. Strings in
     * data that match no model are ignored, and a fragment whose adapter is null is skipped by the
     * safe calls.
     */
    fun setData(data: Set<String>) {
        fragmentList.forEach { fragment ->
            fragment.adapter?.checkedPosition?.clear()
            fragment.adapter?.models?.withIndex()?.forEach {
                val pair = it.value as Pair<Int, Int>
                if (data.contains(fragment.getString(pair.first))) {
                    fragment.adapter?.checkedPosition?.add(it.index)
                }
            }
            fragment.adapter?.notifyDataSetChanged()
        }
    }
}
