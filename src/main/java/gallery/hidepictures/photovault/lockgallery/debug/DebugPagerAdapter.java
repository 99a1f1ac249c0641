package gallery.hidepictures.photovault.lockgallery.debug;

import androidx.fragment.app.D_2;
import androidx.fragment.app.K_2;

/**
 * The page count is fixed at 5 and must match the length of the tab title array.
 */
public final class DebugPagerAdapter extends K_2 {
    @Override
    public final int d() {
        return 5;
    }

    @Override
    public final CharSequence f(int i) {
        // An index of 5 or more throws ArrayIndexOutOfBoundsException.
        return DebugTabTitles.tabTitles[i];
    }

    public DebugPagerAdapter(D_2 fragmentManager) {
        super(fragmentManager);
    }
}
