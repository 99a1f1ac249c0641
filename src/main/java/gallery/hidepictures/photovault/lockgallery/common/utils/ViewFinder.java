/*
 * Finds a view by id near a given view, searching outward one ancestor level at a time.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFinder {
    /** Searches the siblings of the view for the id, then walks up the parents. */
    public static View findViewInTree(int id, View view) {
        try {
            // The walk stops when it reaches a parent that is not a ViewGroup, such as the root's
            // ViewRootImpl. At that point the cast throws ClassCastException and the method
            // returns null.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                // At each level the child that was just climbed from is skipped. Matches inside
                // the starting view's own subtree are therefore never found, and earlier siblings
                // win over later ones.
                if (view != viewGroup.getChildAt(i)) {
                    View viewFindViewById = viewGroup.getChildAt(i).findViewById(id);
                    if (viewFindViewById != null) {
                        return viewFindViewById;
                    }
                }
            }
            return findViewInTree(id, viewGroup);
        } catch (ClassCastException unused) {
            return null;
        }
    }
}
