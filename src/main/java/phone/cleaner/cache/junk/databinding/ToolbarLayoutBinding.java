/*
 * Binds a layout whose root is a Toolbar and which must contain one required text view; only the
 * Toolbar is kept.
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

public final class ToolbarLayoutBinding implements ViewBinding {

    @NonNull
    public final Toolbar rootView;

    public ToolbarLayoutBinding(@NonNull Toolbar toolbar) {
        this.rootView = toolbar;
    }

    /**
     * The root is cast to Toolbar before the lookup, so a non-Toolbar root throws
     * ClassCastException even when the child exists.
     */
    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View view) {
        Toolbar toolbar = (Toolbar) view;
        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364430, view)) != null) {
            return new ToolbarLayoutBinding(toolbar);
        }
        // With a single lookup, the ID is used directly instead of being tracked in a variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364430)));
    }

    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * A true z needs a non-null viewGroup, since addView is called on it after detached inflation.
     */
    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(NPFog.d(2124733008), viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
