/*
 * Binds a forgot-password dialog layout with a LinearLayout root. bind requires five children, the
 * TypeFaceTextViews txtGmail, txtMail, title and title2 and a plain View with ID view_1st, and
 * throws NullPointerException naming the first one missing. The binding keeps only the root and
 * view_1st, stored as firstView. inflate produces the view and routes it through bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ForgetPasswordDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The view under ID view_1st; it is looked up without a cast, so a view of any type satisfies
     * the check.
     */
    @NonNull
    public final View firstView;

    public ForgetPasswordDialogBinding(
            @NonNull LinearLayout linearLayout,
            @NonNull View view
    ) {
        this.rootView = linearLayout;
        this.firstView = view;
    }

    @NonNull
    public static ForgetPasswordDialogBinding bind(@NonNull View view) {

        // The four text views are checked for presence and type in this order. Each cast to the
        // lib.mm.views TypeFaceTextView throws ClassCastException if the layout holds another type
        // under that ID.
        int i = R.id.txtGmail;
        TypeFaceTextView view2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(i, view);
        if (view2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.txtMail;
        TypeFaceTextView view3 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(i, view);
        if (view3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.title;
        TypeFaceTextView view4 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(i, view);
        if (view4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.title2;
        TypeFaceTextView view5 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(i, view);
        if (view5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.view_1st;
        // With no cast here, only absence makes this lookup fail.
        View view6 = AppUtils.findViewByIdRecursive(i, view);
        if (view6 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The root is cast last; a root that is not a LinearLayout throws ClassCastException only
        // after all five lookups pass.
        LinearLayout linearLayout = (LinearLayout) view;
        ForgetPasswordDialogBinding binding = new ForgetPasswordDialogBinding(
                linearLayout, view6
        );

        return binding;
    }

    @NonNull
    public static ForgetPasswordDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ForgetPasswordDialogBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean z
    ) {

        // Detached inflation returns the LinearLayout itself for bind to cast, and viewGroup only
        // shapes its layout params. When z is true, viewGroup must be non-null for the addView
        // below.
        View view = layoutInflater.inflate(
                NPFog.d(2124732693), viewGroup, false
        );
        if (z) {
            viewGroup.addView(view);
        }

        return bind(
                view
        );
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
