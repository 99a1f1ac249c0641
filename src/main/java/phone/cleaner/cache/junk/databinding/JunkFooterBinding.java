/*
 * Wraps an inflated layout's root as a ConstraintLayout without checking any children.
 */
package phone.cleaner.cache.junk.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import np.NPFog;

public final class JunkFooterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public JunkFooterBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    /**
     * The only check is for a null root, which throws NullPointerException with the message
     * rootView. A non-null root of another type throws ClassCastException on the cast instead.
     */
    @NonNull
    public static JunkFooterBinding bind(@NonNull View view) {
        if (view != null) {
            return new JunkFooterBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static JunkFooterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true viewGroup must be non-null, since the view is added to it after inflation.
     */
    @NonNull
    public static JunkFooterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(NPFog.d(2124732784), viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
