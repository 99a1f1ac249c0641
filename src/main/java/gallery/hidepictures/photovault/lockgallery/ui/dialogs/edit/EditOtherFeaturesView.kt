/*
 * Shows two pages of features in a ViewPager2 and reports their combined selection to editHelper.
 * Each page is one of two FeaturesFragment instances built once and reused. Each page's selection
 * callback merges its own items with the other page's current selection before calling
 * updateSelection, so the helper gets the union of both pages. setData pushes an outside set back
 * into both fragments without notifying the helper. The pager's first measured height is stored
 * and applied again on each attach.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutOtherFeaturesBinding
import app.helpers.ActivityStack
import androidx.viewpager2.adapter.FragmentStateAdapter as BaseFragmentPagerAdapter
import app.util5.ViewUtils

class EditOtherFeaturesView(context: Context) : FrameLayout(context) {

    var editHelper: FeatureSelectionState? = null
    /**
     * Inflating with this view as parent and attach set to true adds the layout as this view's
     * child on first access, which happens in init.
     */
    private val binding: LayoutOtherFeaturesBinding by lazy {
        LayoutOtherFeaturesBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var pagerHeight: Int = 0
    /**
     * createFragment returns these same two instances, so the callbacks set in init and the
     * quizState read in setData belong to the fragments the pager actually shows.
     */
    private val fragmentList by lazy {
        listOf(
            FeaturesFragment.newInstance(0),
            FeaturesFragment.newInstance(1)
        )
    }

    init {
        // The cast throws if the top activity is not a FragmentActivity; the pager's fragments are
        // hosted by that activity.
        val activity: FragmentActivity = ActivityStack.getTopActivity() as FragmentActivity
        binding.viewPager.adapter = FeaturesPagerAdapter(activity, this@EditOtherFeaturesView)
        binding.pageIndicator.setViewPager(binding.viewPager)
        // Each page reports its own selection merged with the other page's selection
        fragmentList.first().onSelectionChanged = { items ->
            editHelper?.updateSelection(items.toMutableSet().apply { addAll(fragmentList.last().selectedFeatures()) })
        }
        fragmentList.last().onSelectionChanged = { items ->
            editHelper?.updateSelection(items.toMutableSet().apply { addAll(fragmentList.first().selectedFeatures()) })
        }
        // Pin the pager to its first measured height
        ViewUtils.postCompat(binding.viewPager) {
            pagerHeight = binding.viewPager.measuredHeight
            binding.viewPager.layoutParams.height = pagerHeight
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Zero means the posted measurement has not run yet, so the layout's own height is left in
        // place.
        if (pagerHeight != 0) {
            binding.viewPager.layoutParams.height = pagerHeight
        }
    }

    /**
     * For each fragment whose quizState exists, rebuilds its selected indices: index i is marked
     * when featureAt(pairs[i].first) is in data, so pairs[2] with first 5 is selected if
     * featureAt(5) is in data. The fragment's list is then redrawn.
     */
    fun setData(data: Set<String>) {
        for (fragment in fragmentList) {
            fragment.quizState?.selected?.clear()
            fragment.quizState?.pairs?.forEachIndexed { index, pair ->
                if (data.contains(fragment.featureAt((pair as Pair<Int, Int>).first))) fragment.quizState?.selected?.add(
                    index
                )
            }
            fragment.quizState?.notifyDataSetChanged()
        }
    }

    class FeaturesPagerAdapter(activity: FragmentActivity, val editOtherFeaturesView: EditOtherFeaturesView) :
        BaseFragmentPagerAdapter(activity) {
        /**
         * Must match the size of fragmentList, since createFragment indexes it directly.
         */
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment {
            return editOtherFeaturesView.fragmentList[position]
        }
    }
}
