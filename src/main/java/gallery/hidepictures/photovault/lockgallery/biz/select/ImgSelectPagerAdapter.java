/*
 * Supplies the image-select screen's ViewPager2 pages. Page count and page content come from two
 * separate activity sources, so any tab titles past the second yield blank pages beyond index 1.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.fragment.app.Fragment;
import kotlin.Lazy;

import java.util.List;

/**
 * Two-page pager. The page count comes from tabTitles, while pages 0 and 1 come from
 * the activity's lazy page list (cachedValue).
 */
public final class ImgSelectPagerAdapter extends FragmentStateAdapter {
    public final ImgSelectActivity activity;

    public ImgSelectPagerAdapter(ImgSelectActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.activity.getTabTitles().size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids equal positions, which matches FragmentStateAdapter's default containsItem check
        // that an id lies between 0 and the item count.
        return (long) i;
    }

    @Override
    public final Fragment createFragment(int i) {
        ImgSelectActivity imgSelectActivity = this.activity;
        if (i == 0) {
            return (Fragment) ((List) imgSelectActivity.getCachedValue()).get(0);
        }
        if (i != 1) {
            return new Fragment();
        }
        return (Fragment) ((List) imgSelectActivity.getCachedValue()).get(1);
    }
}
