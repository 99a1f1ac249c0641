/*
 * Supplies the story home screen's ViewPager2 pages from the activity's fragments list, whose size
 * sets the page count. Only positions 0 and 1 read the list; any other position gets a new empty
 * Fragment, so a third list entry would never be shown.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.Lazy;

public final class StoryHomePagerAdapter extends FragmentStateAdapter {
    public final StoryHomeActivity activity;

    public StoryHomePagerAdapter(StoryHomeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        int i = StoryHomeActivity.DEFAULT_INDEX;
        return ((List) this.activity.getFragments()).size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids equal positions, as FragmentStateAdapter's default containsItem expects.
        return (long) i;
    }

    @Override
    public final Fragment createFragment(int i) {
        StoryHomeActivity storyHomeActivity = this.activity;
        if (i == 0) {
            int index = StoryHomeActivity.DEFAULT_INDEX;
            return (Fragment) ((List) storyHomeActivity.getFragments()).get(0);
        } else if (i != 1) {
            return new Fragment();
        } else {
            int index = StoryHomeActivity.DEFAULT_INDEX;
            return (Fragment) ((List) storyHomeActivity.getFragments()).get(1);
        }
    }
}
