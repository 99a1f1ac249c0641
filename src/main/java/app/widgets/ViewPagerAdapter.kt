/*
 * Pager adapter over a fixed list of ready-made page views. Each view is added to the pager when
 * its page is created, removed when the page is destroyed, and serves as its own page key.
 */
package app.widgets

import android.view.View
import androidx.viewpager.widget.ViewPager
import pager.BasePagerAdapter

class ViewPagerAdapter(val pageViews: ArrayList<View>) : BasePagerAdapter() {
    public override fun destroyItem(pager: ViewPager, position: Int, obj: Any) {
        pager.removeView(this.pageViews[position])
    }

    public override fun getCount(): Int {
        return this.pageViews.size
    }

    public override fun instantiateItem(pager: ViewPager, position: Int): Any {
        pager.addView(this.pageViews[position])
        return this.pageViews[position]
    }

    public override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Comparing the view with the key works because instantiateItem returns the same view it
        // added.
        return view == obj
    }
}
