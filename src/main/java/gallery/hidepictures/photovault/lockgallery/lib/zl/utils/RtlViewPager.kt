package gallery.hidepictures.photovault.lockgallery.lib.zl.utils

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that pages the right way in right-to-left languages: there the first page sits on
 * the right and the user swipes to the left to go on. Callers keep using plain positions (0 is
 * the first page): the adapter, the current item and the page-change callbacks are mirrored
 * inside. In left-to-right layouts it behaves exactly like ViewPager.
 */
open class RtlViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    private var originalAdapter: PagerAdapter? = null
    private val wrappedListeners = HashMap<OnPageChangeListener, OnPageChangeListener>()

    private fun isRtl(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** Turns a caller's position into the pager's own position and back (the same both ways). */
    private fun mirror(position: Int): Int {
        val count = originalAdapter?.count ?: 0
        return if (isRtl() && count > 0) count - 1 - position else position
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        (super.getAdapter() as? MirroredAdapter)?.stopObserving()
        originalAdapter = adapter
        super.setAdapter(adapter?.let { MirroredAdapter(it) })
        if (adapter != null && isRtl()) {
            super.setCurrentItem(mirror(0), false)
        }
    }

    /** The adapter the caller set (not the mirrored one inside). */
    override fun getAdapter(): PagerAdapter? = originalAdapter

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val mirrored = super.getAdapter() as? MirroredAdapter
        if (mirrored != null && !mirrored.observing) {
            mirrored.startObserving()
            mirrored.notifyDataSetChanged()
        }
    }

    override fun onDetachedFromWindow() {
        (super.getAdapter() as? MirroredAdapter)?.stopObserving()
        super.onDetachedFromWindow()
    }

    override fun getCurrentItem(): Int = mirror(super.getCurrentItem())

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(mirror(item))
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(mirror(item), smoothScroll)
    }

    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        val wrapped = MirroredListener(listener)
        wrappedListeners[listener] = wrapped
        super.addOnPageChangeListener(wrapped)
    }

    override fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        val wrapped = wrappedListeners.remove(listener) ?: listener
        super.removeOnPageChangeListener(wrapped)
    }

    override fun clearOnPageChangeListeners() {
        wrappedListeners.clear()
        super.clearOnPageChangeListeners()
    }

    /** Hands the pager's positions to the caller's listener as the caller's positions. */
    private inner class MirroredListener(private val delegate: OnPageChangeListener) : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (!isRtl()) {
                delegate.onPageScrolled(position, positionOffset, positionOffsetPixels)
                return
            }
            // Mirrored, the page being left lies on the other side of the offset.
            if (positionOffset > 0f) {
                delegate.onPageScrolled(mirror(position + 1), 1f - positionOffset, width - positionOffsetPixels)
            } else {
                delegate.onPageScrolled(mirror(position), 0f, 0)
            }
        }

        override fun onPageSelected(position: Int) = delegate.onPageSelected(mirror(position))

        override fun onPageScrollStateChanged(state: Int) = delegate.onPageScrollStateChanged(state)
    }

    /** Shows the caller's pages in mirrored order when the layout is right-to-left. */
    private inner class MirroredAdapter(private val delegate: PagerAdapter) : PagerAdapter() {

        private val observer = object : DataSetObserver() {
            override fun onChanged() {
                this@MirroredAdapter.notifyDataSetChanged()
            }

            override fun onInvalidated() {
                this@MirroredAdapter.notifyDataSetChanged()
            }
        }

        var observing = false
            private set

        init {
            startObserving()
        }

        fun startObserving() {
            if (!observing) {
                delegate.registerDataSetObserver(observer)
                observing = true
            }
        }

        fun stopObserving() {
            if (observing) {
                delegate.unregisterDataSetObserver(observer)
                observing = false
            }
        }

        override fun getCount(): Int = delegate.count

        override fun isViewFromObject(view: View, obj: Any): Boolean = delegate.isViewFromObject(view, obj)

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            delegate.instantiateItem(container, mirror(position))

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
            delegate.destroyItem(container, mirror(position), obj)

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) =
            delegate.setPrimaryItem(container, mirror(position), obj)

        override fun startUpdate(container: ViewGroup) = delegate.startUpdate(container)

        override fun finishUpdate(container: ViewGroup) = delegate.finishUpdate(container)

        override fun getItemPosition(obj: Any): Int {
            val position = delegate.getItemPosition(obj)
            return if (position < 0) position else mirror(position)
        }

        override fun getPageTitle(position: Int): CharSequence? = delegate.getPageTitle(mirror(position))

        override fun getPageWidth(position: Int): Float = delegate.getPageWidth(mirror(position))
    }
}
