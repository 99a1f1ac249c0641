/*
 * Supplies one ArrangeFragment per picture to a ViewPager, each built with its own picture and the
 * one after it. fragments maps positions to instantiated fragments, filled in instantiateItem and
 * cleared in destroyItem, so live pages can be reached by position. Only the selected page is
 * resumed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

class ImagePagerAdapter(
    fragmentActivity: QuickOrganizeActivity,
    list: List<ImageBean?>?
) : FragmentStatePagerAdapter(
    fragmentActivity.supportFragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    val fragments: HashMap<Int?, ArrangeFragment> = HashMap<Int?, ArrangeFragment>()
    @JvmField
    val images: ArrayList<ImageBean?> = ArrayList<ImageBean?>()

    init {
        // A null list leaves the adapter empty, with a count of zero.
        if (list != null) {
            images.clear()
            images.addAll(list)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Removed before calling super, so the map no longer holds the fragment even when
        // super.destroyItem throws.
        fragments.remove(position)
        try {
            super.destroyItem(container, position, item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The cast holds because getItem only creates ArrangeFragment instances.
        val instantiateItem = super.instantiateItem(container, position) as ArrangeFragment
        fragments[position] = instantiateItem
        return instantiateItem
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun getItem(position: Int): Fragment {
        val imageBean: ImageBean? = images.getOrNull(position)
        // getOrNull returns null past the end, so the last page gets no following image.
        val nextImageBean: ImageBean? = images.getOrNull(position + 1)
        val bundle = Bundle()
        bundle.putSerializable("image_bean_next", nextImageBean)
        bundle.putSerializable("image_bean", imageBean)
        val arrangeFragment = ArrangeFragment()
        arrangeFragment.setArguments(bundle)
        return arrangeFragment
    }

    override fun saveState(): Parcelable? {
        return null
    }
}
