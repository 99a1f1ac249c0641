/*
 * Validates an inflated layout holding ten required children, keeping the root as a
 * ConstraintLayout and the first child found as expandableView; the other nine are checked and
 * dropped. Both inflate overloads go through bind, so inflating sets the two fields only after
 * every check passes.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

import phone.cleaner.framework.widget.ExpandableLayout;

public final class JunkAppItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Set from the first lookup in bind, typed as a plain View with no cast.
     */
    @NonNull
    public final View expandableView;

    public JunkAppItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view) {
        this.rootView = constraintLayout;
        this.expandableView = view;
    }

    /**
     * Lookups proceed strictly in order, and the first null stops the chain with id holding its
     * ID. Only the first missing view is reported, even if several are absent.
     */
    @NonNull
    public static JunkAppItemBinding bind(@NonNull View view) {
        int id = 2131362050;
        // Kept uncast in a local because it becomes expandableView; the remaining results are cast
        // to their expected types and used only for null checks.
        View viewFindViewByIdRecursive = AppUtils.findViewByIdRecursive(2131362050, view);
        if (viewFindViewByIdRecursive != null) {
            id = 2131362155;
            if (((ExpandableLayout) AppUtils.findViewByIdRecursive(2131362155, view)) != null) {
                id = 2131362154;
                if (((RecyclerView) AppUtils.findViewByIdRecursive(2131362154, view)) != null) {
                    id = 2131362189;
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
                                            id = 2131364294;
                                            if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364294, view)) != null) {
                                                // Both fields come from this single construction;
                                                // the root cast throws ClassCastException if the
                                                // root is not a ConstraintLayout.
                                                return new JunkAppItemBinding((ConstraintLayout) view, viewFindViewByIdRecursive);
                                            }
                                        }
                                    }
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
    public static JunkAppItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * A true z needs a non-null viewGroup for addView. Inflating with attachToRoot false and
     * adding by hand lets bind receive the inflated view itself rather than the parent.
     */
    @NonNull
    public static JunkAppItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(NPFog.d(2124732791), viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
