package D2;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The generated bindings' child lookup: the descendant of {@code rootView} with the given id, or
 * null. Both names take the id first.
 */
public final class b_2 {

    private b_2() {}

    public static View l(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View r(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
