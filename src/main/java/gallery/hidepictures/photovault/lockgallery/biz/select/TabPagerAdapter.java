/*
 * Supplies ViewPager2 pages for the image-select screen (type 0) or the story home screen (any
 * other type). For positions 0 and 1 it returns fragment instances the host activity already keeps
 * in a list, and it builds a blank Fragment for later positions. The host must be the activity
 * class that matches type, because each method casts it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import kotlin.Lazy;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final int type;
    public final FragmentActivity host;

    public TabPagerAdapter(FragmentActivity baseMvpActivity, int i) {
        super(baseMvpActivity);
        this.type = i;
        this.host = baseMvpActivity;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.type) {
            case 0:
                ImgSelectActivity imgSelectActivity = (ImgSelectActivity) this.host;
                // Positions 0 and 1 read the cached list, which must hold at least two entries. If
                // getTabTitles reports more than two pages, position 2 and beyond get an empty
                // Fragment.
                return position != 0 ? position != 1 ? new Fragment() : (Fragment) ((List) imgSelectActivity.getCachedValue()).get(1) : (Fragment) ((List) imgSelectActivity.getCachedValue()).get(0);
            default:
                StoryHomeActivity storyHomeActivity = (StoryHomeActivity) this.host;
                int i = StoryHomeActivity.DEFAULT_INDEX;
                return position != 0 ? position != 1 ? new Fragment() : (Fragment) ((List) storyHomeActivity.getFragments()).get(1) : (Fragment) ((List) storyHomeActivity.getFragments()).get(0);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                // The page count follows the tab titles, not the cached fragment list, so the two
                // must stay in step.
                return ((ImgSelectActivity) this.host).getTabTitles().size();
            default:
                int i = StoryHomeActivity.DEFAULT_INDEX;
                return ((List) ((StoryHomeActivity) this.host).getFragments()).size();
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (this.type) {
            case 0:
                // Ids equal positions in both branches, so a page is identified only by its index.
                return position;
            default:
                return position;
        }
    }
}
