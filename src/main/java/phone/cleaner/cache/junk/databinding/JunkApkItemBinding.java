/*
 * Validates an inflated layout by requiring seven child views of fixed types, then keeps only the
 * root as a ConstraintLayout; the children found are discarded. Both inflate overloads end in
 * bind.
 */
package phone.cleaner.cache.junk.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

public final class JunkApkItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public JunkApkItemBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    /**
     * Each lookup result is cast to its expected type before the null check, so a child of the
     * wrong type throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static JunkApkItemBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so when a lookup returns null the nested ifs fall
        // through with id set to that lookup's ID.
        int id = 2131362189;
        if (((ImageView) AppUtils.findViewByIdRecursive(2131362189, view)) != null) {
            id = 2131362771;
            if (((ImageView) AppUtils.findViewByIdRecursive(2131362771, view)) != null) {
                id = 2131362781;
                if (((CardView) AppUtils.findViewByIdRecursive(2131362781, view)) != null) {
                    id = 2131362870;
                    if (((ConstraintLayout) AppUtils.findViewByIdRecursive(2131362870, view)) != null) {
                        id = 2131363398;
                        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131363398, view)) != null) {
                            id = 2131363831;
                            if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131363831, view)) != null) {
                                id = 2131363920;
                                if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131363920, view)) != null) {
                                    // The root cast happens only after all seven checks pass; a
                                    // root that is not a ConstraintLayout throws
                                    // ClassCastException here.
                                    return new JunkApkItemBinding((ConstraintLayout) view);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static JunkApkItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The view is inflated with attachToRoot false so the parent only supplies layout parameters.
     * When z is true the view is added by hand, which needs a non-null viewGroup.
     */
    @NonNull
    public static JunkApkItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(NPFog.d(2124732789), viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
