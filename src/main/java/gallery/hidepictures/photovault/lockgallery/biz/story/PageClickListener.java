/*
 * Click handler tied to one fixed page index: a click moves the ViewPager2 to that page, using the
 * pager's default smooth scroll.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PageClickListener implements View.OnClickListener {

    public final ViewPager2 viewPager;
    public final int position;

    public PageClickListener(ViewPager2 viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.viewPager.setCurrentItem(this.position);
    }
}
