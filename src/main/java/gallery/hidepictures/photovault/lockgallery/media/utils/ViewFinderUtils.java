/*
 * Finds a view with the given id near itemView without searching itemView's own subtree. It checks
 * each sibling's subtree first, then moves up to the parent and checks that parent's siblings, and
 * so on upward. It returns the first match, or null once a parent is missing or is not a
 * ViewGroup.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFinderUtils {

    public static View findViewByIdDeep(int view_id, View itemView) {
        ViewGroup viewGroup;
        try {
            viewGroup = (ViewGroup) itemView.getParent();
        } catch (ClassCastException e) {
            return null;
        }
        if (viewGroup == null) {
            return null;
        }
        for (int childIndex = 0; childIndex < viewGroup.getChildCount(); childIndex++) {
            if (itemView != viewGroup.getChildAt(childIndex)) {
                // findViewById also checks the sibling itself, not only its descendants.
                View find = viewGroup.getChildAt(childIndex).findViewById(view_id);
                if (find != null) {
                    return find;
                }
            }
        }
        // Recursing with the parent skips the branch already searched, because the parent is
        // excluded as the "itemView" on the next level up.
        return findViewByIdDeep(view_id, viewGroup);
    }

}
