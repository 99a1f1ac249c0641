/*
 * Binds a layout whose root must be a Toolbar holding one required text view, and keeps only that
 * Toolbar.
 */
package phone.cleaner.cache.junk.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

public final class ToolbarLayoutEmptyBinding implements ViewBinding {

    @NonNull
    public final Toolbar rootView;

    public ToolbarLayoutEmptyBinding(@NonNull Toolbar toolbar) {
        this.rootView = toolbar;
    }

    /**
     * The Toolbar cast precedes the child lookup, so a root of another type fails with
     * ClassCastException before the missing-view check can run.
     */
    @NonNull
    public static ToolbarLayoutEmptyBinding bind(@NonNull View view) {
        Toolbar toolbar = (Toolbar) view;
        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364431, view)) != null) {
            return new ToolbarLayoutEmptyBinding(toolbar);
        }
        // The message names the same ID checked above, turned into a resource name through the
        // view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364431)));
    }

    @NonNull
    public static ToolbarLayoutEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so bind gets the inflated Toolbar itself; a true z then adds it to
     * viewGroup, which must be non-null.
     */
    @NonNull
    public static ToolbarLayoutEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(NPFog.d(2124733009), viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
