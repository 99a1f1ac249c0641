package binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a binding's child view, id first: the view with the given id under the root (the root's own id counts too), or null when the layout lacks it.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
