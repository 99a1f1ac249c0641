package aj;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The generated bindings' child lookup under its shrunk name: the view with the given id under the root (the root's own id counts too), or null when the layout lacks it.
 */
public final class f_2 {
    private f_2() {
    }

    public static <T extends View> T q(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
