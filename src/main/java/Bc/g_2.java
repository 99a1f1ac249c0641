package Bc;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The generated bindings' child lookup, named g_2 by the shrinker: it takes the id first and the
 * root second, and finds the view with that id under the root (the root itself included).
 */
public final class g_2 {
    private g_2() {
    }

    public static <T extends View> T q(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
