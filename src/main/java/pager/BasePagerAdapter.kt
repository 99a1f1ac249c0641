package pager

import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A PagerAdapter for adapters that are only ever set on a ViewPager: the pages are added and
 * removed through the pager itself, so subclasses take it as a ViewPager.
 */
abstract class BasePagerAdapter : PagerAdapter() {

    abstract fun instantiateItem(pager: ViewPager, position: Int): Any

    abstract fun destroyItem(pager: ViewPager, position: Int, obj: Any)

    final override fun instantiateItem(container: ViewGroup, position: Int): Any =
        instantiateItem(container as ViewPager, position)

    final override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        destroyItem(container as ViewPager, position, obj)
    }
}
