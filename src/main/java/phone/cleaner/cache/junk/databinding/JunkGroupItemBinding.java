/*
 * Validates an inflated layout with fourteen required children and keeps the root plus four of
 * those children as untyped View fields; the other ten results are only null-checked. Both inflate
 * overloads end in bind, so inflating always runs the full check.
 */
package phone.cleaner.cache.junk.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

public final class JunkGroupItemBinding implements ViewBinding {

    /**
     * Declared first but filled from the fourteenth lookup, the last one bind makes.
     */
    @NonNull
    public final View fourthView;

    /**
     * Comes from the fifth lookup in bind.
     */
    @NonNull
    public final View firstView;

    /**
     * From the seventh lookup.
     */
    @NonNull
    public final View secondView;

    /**
     * From the eighth lookup.
     */
    @NonNull
    public final View thirdView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameters map in order to firstView, secondView, thirdView and fourthView, so callers must
     * pass them in bind's lookup order.
     */
    public JunkGroupItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
        this.rootView = constraintLayout;
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
        this.fourthView = view4;
    }

    /**
     * Each lookup must return non-null before the next runs. id is set before each one, so a
     * failure at the tenth lookup after nine successes, for example, reports the tenth ID, and no
     * later lookups are tried.
     */
    @NonNull
    public static JunkGroupItemBinding bind(@NonNull View view) {
        int id = 2131362165;
        if (((ImageView) AppUtils.findViewByIdRecursive(2131362165, view)) != null) {
            id = 2131362164;
            if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362164, view)) != null) {
                id = 2131362191;
                if (((ImageView) AppUtils.findViewByIdRecursive(2131362191, view)) != null) {
                    id = 2131362210;
                    if (((ConstraintLayout) AppUtils.findViewByIdRecursive(2131362210, view)) != null) {
                        id = 2131362686;
                        // The four results kept as fields stay uncast View locals. The other ten
                        // are cast to their expected types, so a wrong-typed child throws
                        // ClassCastException rather than the missing-view error.
                        View viewFindViewByIdRecursive = AppUtils.findViewByIdRecursive(2131362686, view);
                        if (viewFindViewByIdRecursive != null) {
                            id = 2131362711;
                            if (((ConstraintLayout) AppUtils.findViewByIdRecursive(2131362711, view)) != null) {
                                id = 2131362725;
                                View viewFindViewByIdRecursive2 = AppUtils.findViewByIdRecursive(2131362725, view);
                                if (viewFindViewByIdRecursive2 != null) {
                                    id = 2131362726;
                                    View viewFindViewByIdRecursive3 = AppUtils.findViewByIdRecursive(2131362726, view);
                                    if (viewFindViewByIdRecursive3 != null) {
                                        id = 2131362992;
                                        if (((ImageView) AppUtils.findViewByIdRecursive(2131362992, view)) != null) {
                                            id = 2131363541;
                                            if (((ProgressBar) AppUtils.findViewByIdRecursive(2131363541, view)) != null) {
                                                id = 2131363756;
                                                if (((ImageView) AppUtils.findViewByIdRecursive(2131363756, view)) != null) {
                                                    id = 2131363831;
                                                    if (((TextView) AppUtils.findViewByIdRecursive(2131363831, view)) != null) {
                                                        id = 2131364148;
                                                        if (((Space) AppUtils.findViewByIdRecursive(2131364148, view)) != null) {
                                                            id = 2131364521;
                                                            View viewFindViewByIdRecursive4 = AppUtils.findViewByIdRecursive(2131364521, view);
                                                            if (viewFindViewByIdRecursive4 != null) {
                                                                // Reached only after all fourteen checks; the root
                                                                // is cast to ConstraintLayout here and fails with
                                                                // ClassCastException otherwise.
                                                                return new JunkGroupItemBinding((ConstraintLayout) view, viewFindViewByIdRecursive, viewFindViewByIdRecursive2, viewFindViewByIdRecursive3, viewFindViewByIdRecursive4);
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
                    }
                }
            }
        }
        // getResourceName turns the failed numeric ID into its resource name for the message,
        // looked up through the bound view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static JunkGroupItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is false, so a given parent only shapes layout parameters. A true z adds the
     * view by hand and then requires viewGroup to be non-null.
     */
    @NonNull
    public static JunkGroupItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(NPFog.d(2124732785), viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
