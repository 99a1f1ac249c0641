/*
 * Pages through a list of media, creating a VideoFragment or a PhotoFragment for each item and
 * passing four flags as arguments. It keeps a map from position to fragment for the pages that
 * currently exist. Returning POSITION_NONE makes every page be rebuilt on notifyDataSetChanged.
 * saveState reads the base adapter's private lists by reflection and stores the attached
 * fragments. destroyItem drops cache entries and records, rather than rethrows, failures from the
 * base class.
 */
package app.ui.adapters

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.callbacks.DispatchHelper
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.screens.fragments.BaseMediaFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class MediaPagerAdapter(
    activity: ViewPagerActivity, private val fm: FragmentManager, val media: List<Medium>,
    val shouldRecycleFragment: Boolean, val cleanEnterDetail: Boolean,
) : FragmentStatePagerAdapter(fm) {

    /**
     * Filled in instantiateItem and emptied in destroyItem, so it holds only the pages the pager
     * currently has.
     */
    val fragmentCache = HashMap<Int, BaseMediaFragment>()
    /**
     * Read only when a fragment is created, so changing it affects only pages built afterwards.
     */
    var shouldInitFragment = true

    override fun getItemPosition(any: Any) = FragmentStatePagerAdapter.POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as BaseMediaFragment
        fragmentCache[position] = fragment
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        val medium = media[position]
        val args = Bundle()
        args.putSerializable("medium", medium)
        args.putBoolean("should_init_fragment", shouldInitFragment)
        args.putBoolean("should_recycle_fragment", shouldRecycleFragment)
        args.putBoolean("clean_enter_detail", cleanEnterDetail)

        // isVideo picks the fragment type, and any other medium becomes a PhotoFragment.
        val fragment: Fragment = if (medium.isVideo()) {
            VideoFragment()
        } else {
            PhotoFragment()
        }

        fragment.arguments = args
        return fragment
    }

    override fun getCount() = media.size

    override fun saveState(): Parcelable? {
        var state: Bundle? = null
        // Private lists kept by FragmentStatePagerAdapter
        val fieldSavedState = FragmentStatePagerAdapter::class.java.getDeclaredField("mSavedState")
            .apply { isAccessible = true }.get(this) as MutableList<Fragment.SavedState?>
        val fieldFragments = FragmentStatePagerAdapter::class.java.getDeclaredField("mFragments")
            .apply { isAccessible = true }.get(this) as MutableList<Fragment?>
        if (fieldSavedState.size > 0) {
            state = Bundle()
            val fss = fieldSavedState.toTypedArray()
            state.putParcelableArray("states", fss)
        }
        for (i in 0 until fieldFragments.size) {
            val f = fieldFragments.get(i)
            if (f != null && f.isAdded) {
                if (state == null) {
                    state = Bundle()
                }
                // Each added fragment is stored under a key built from its index and "f", through
                // the fragment manager; fragments that are null or not added are skipped.
                val key = DispatchHelper.concatIntAndString(i, "f")
                fm.putFragment(state, key, f)
            }
        }
        // Saved fragment states are not kept in the returned bundle
        if (state != null) {
            state.putParcelableArray("states", null)
        }
        return state
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        fragmentCache.remove(position)
        // The cache entry is already removed before this, and a failure in the base removal is
        // recorded and swallowed, so paging goes on.
        try {
            super.destroyItem(container, position, any)
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }
    }
}
