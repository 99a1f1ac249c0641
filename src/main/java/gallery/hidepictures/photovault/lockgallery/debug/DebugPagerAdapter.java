/*
 * Supplies the pages of the debug screen's view pager. Each position is paired with the title at
 * the same index in DebugTabTitles.tabTitles.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class DebugPagerAdapter extends FragmentPagerAdapter {
    @Override
    public final int getCount() {
        // This count must match both the length of tabTitles and the cases in getItem. A count
        // above five would index past the titles array.
        return 5;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return DebugTabTitles.tabTitles[i];
    }

    /**
     * One page per tab title, in the same order: feature switches, ads, UI samples, languages and
     * the file browser.
     */
    @Override
    public final Fragment getItem(int i) {
        switch (i) {
            case 0:
                return new FeatureDebugFragment();
            case 1:
                return new AdDebugFragment();
            case 2:
                return new DebugUIFragment();
            case 3:
                return new DebugLanguageFragment();
            default:
                return new DebugFileBrowserFragment();
        }
    }

    public DebugPagerAdapter(FragmentManager fragmentManager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state, and the other pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
