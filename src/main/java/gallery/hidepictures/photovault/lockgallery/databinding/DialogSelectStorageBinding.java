/*
 * Builds a holder for a storage selection dialog whose root must be a LinearLayout. It keeps a
 * nested binding for a bottom button bar, a ClearEditText, and three option rows, each made of a
 * LinearLayout and an AppCompatTextView. bind checks nine ids in a fixed order and throws, naming
 * the first id that returns null; the ConstraintLayout under 2131362666 is only checked, not kept.
 * The inflate methods build the tree, optionally attach it, then pass it to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.databinding.LibLayoutBottomBtn3Binding;
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText;

import np.NPFog;

public final class DialogSelectStorageBinding implements ViewBinding {

    /**
     * A child binding built by LibLayoutBottomBtn3Binding.bind from the view under 2131362031, not
     * a plain view.
     */
    @NonNull
    public final LibLayoutBottomBtn3Binding bottomButtons;

    /**
     * The AppCompatTextView found under 2131362517.
     */
    @NonNull
    public final AppCompatTextView firstOptionText;

    /**
     * The LinearLayout found under 2131363497.
     */
    @NonNull
    public final LinearLayout firstOptionLayout;

    @NonNull
    public final LinearLayout rootView;

    /**
     * The AppCompatTextView found under 2131363498.
     */
    @NonNull
    public final AppCompatTextView secondOptionText;

    /**
     * The LinearLayout found under 2131363766.
     */
    @NonNull
    public final LinearLayout secondOptionLayout;

    /**
     * The ClearEditText found under 2131362669.
     */
    @NonNull
    public final ClearEditText searchEditText;

    /**
     * The AppCompatTextView found under 2131363767.
     */
    @NonNull
    public final AppCompatTextView thirdOptionText;

    /**
     * The LinearLayout found under 2131363806, the last id checked.
     */
    @NonNull
    public final LinearLayout thirdOptionLayout;

    @NonNull
    public static DialogSelectStorageBinding bind(@NonNull View view) {
        // key is reassigned before each lookup, so on failure it holds the id that returned null,
        // and the throw at the end reports it.
        int key = 2131362031;
        View findViewByIdRecursive = AppUtils.findViewByIdRecursive(key, view);
        if (findViewByIdRecursive != null) {
            // The nested binding is built as soon as its container is found and before the later
            // ids are checked. Its own bind runs on the container view.
            LibLayoutBottomBtn3Binding bind = LibLayoutBottomBtn3Binding.bind(findViewByIdRecursive);
            key = 2131362517;
            AppCompatTextView textView = (AppCompatTextView) AppUtils.findViewByIdRecursive(key, view);
            if (textView != null) {
                key = 2131362669;
                // 2131362669 is checked before 2131362666, so when both are missing the message
                // names 2131362669.
                ClearEditText textView3 = (ClearEditText) AppUtils.findViewByIdRecursive(key, view);
                if (textView3 != null) {
                    key = 2131362666;
                    // Presence-only check: the ConstraintLayout must exist, but no reference to it
                    // is kept.
                    if (((ConstraintLayout) AppUtils.findViewByIdRecursive(key, view)) != null) {
                        key = 2131363497;
                        LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(key, view);
                        if (linearLayout != null) {
                            key = 2131363498;
                            AppCompatTextView textView2 = (AppCompatTextView) AppUtils.findViewByIdRecursive(key, view);
                            if (textView2 != null) {
                                key = 2131363766;
                                LinearLayout linearLayout2 = (LinearLayout) AppUtils.findViewByIdRecursive(key, view);
                                if (linearLayout2 != null) {
                                    key = 2131363767;
                                    AppCompatTextView textView4 = (AppCompatTextView) AppUtils.findViewByIdRecursive(key, view);
                                    if (textView4 != null) {
                                        key = 2131363806;
                                        LinearLayout linearLayout3 = (LinearLayout) AppUtils.findViewByIdRecursive(key, view);
                                        if (linearLayout3 != null) {
                                            // Reached only when all nine lookups succeed. The root
                                            // is cast to LinearLayout, and the views follow the
                                            // constructor's parameter order.
                                            return new DialogSelectStorageBinding((LinearLayout) view, bind, textView, textView3, linearLayout, textView2, linearLayout2, textView4, linearLayout3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Carries the resource name of the first id, in check order, whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(key)));
    }

    @NonNull
    public static DialogSelectStorageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach, so the returned root sits in no view group.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogSelectStorageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets it supply layout params while this method
        // decides separately whether to attach.
        View inflate = layoutInflater.inflate(NPFog.d(2124732639), viewGroup, false);
        // When z is true the view is added to viewGroup, which must then be non-null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Only assigns fields in parameter order and checks nothing, so the caller must pass views
     * that match the layout.
     */
    public DialogSelectStorageBinding(@NonNull LinearLayout linearLayout, @NonNull LibLayoutBottomBtn3Binding bottomBar, @NonNull AppCompatTextView appCompatTextView2, @NonNull ClearEditText searchView, @NonNull LinearLayout linearLayout4, @NonNull AppCompatTextView appCompatTextView3, @NonNull LinearLayout linearLayout5, @NonNull AppCompatTextView appCompatTextView4, @NonNull LinearLayout linearLayout6) {
        this.rootView = linearLayout;
        this.bottomButtons = bottomBar;
        this.firstOptionText = appCompatTextView2;
        this.searchEditText = searchView;
        this.firstOptionLayout = linearLayout4;
        this.secondOptionText = appCompatTextView3;
        this.secondOptionLayout = linearLayout5;
        this.thirdOptionText = appCompatTextView4;
        this.thirdOptionLayout = linearLayout6;
    }
}
