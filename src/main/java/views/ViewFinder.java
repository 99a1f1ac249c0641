package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a binding's child view: the view with the given id under the root (the root's own id counts too), or null when the layout lacks it.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
