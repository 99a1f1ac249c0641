package viewlookup;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The generated bindings' child lookup: the descendant of {@code rootView} with the id, or null. */
public final class ViewLookup {

    private ViewLookup() {}

    public static View findChild(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
