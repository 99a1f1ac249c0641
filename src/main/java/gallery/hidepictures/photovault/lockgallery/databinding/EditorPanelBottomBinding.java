/*
 * Binds the editor's bottom panel, a ConstraintLayout, to two image views, a LinearLayout panel, a
 * TypeFaceTextView and a ProgressBar. inflate creates the view from a layout resource and passes
 * it to bind. bind looks up each child by ID in the order download, home, panel, progress, premium
 * text, and throws NullPointerException at the first one that is absent. The results go to the
 * constructor in its own parameter order, so lookup order and argument order differ.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class EditorPanelBottomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView downloadImageview;

    @NonNull
    public final ImageView homeImageview;

    @NonNull
    public final LinearLayout layoutBottomPanel;

    @NonNull
    public final TypeFaceTextView premiumTv;

    /** The panel's progressLoading bar, shown while the panel's items load. */
    @NonNull
    public final ProgressBar loadingView;

    /**
     * The fifth parameter becomes premiumTv and the sixth becomes loadingView, even though bind
     * finds the progress bar before the text view.
     */
    public EditorPanelBottomBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imageView,
            @NonNull ImageView imageView2,
            @NonNull LinearLayout linearLayout,
            @NonNull TypeFaceTextView typeFaceTextView,
            @NonNull ProgressBar progressLoading
    ) {
        this.rootView = constraintLayout;
        this.downloadImageview = imageView;
        this.homeImageview = imageView2;
        this.layoutBottomPanel = linearLayout;
        this.premiumTv = typeFaceTextView;
        this.loadingView = progressLoading;
    }

    @NonNull
    public static EditorPanelBottomBinding bind(@NonNull View view) {

        // Each lookup uses AppUtils.findViewByIdRecursive from the root. A null result throws with
        // the resource name from getResourceName, so the message names the missing ID instead of
        // giving a number.
        int i = R.id.downloadImageview;
        ImageView view2 = (ImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.homeImageview;
        ImageView view3 = (ImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.layoutBottomPanel;
        LinearLayout view4 = (LinearLayout) AppUtils.findViewByIdRecursive(i, view);
        if (view4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // progressLoading is kept as loadingView.
        i = R.id.progressLoading;
        ProgressBar view5 = (ProgressBar) AppUtils.findViewByIdRecursive(i, view);
        if (view5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.premiumTv;
        TypeFaceTextView view6 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(i, view);
        if (view6 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The root is cast only after all five children resolve; a root that is not a
        // ConstraintLayout throws ClassCastException.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Constructor order: download, home, panel, premium text, progress bar.
        EditorPanelBottomBinding binding = new EditorPanelBottomBinding(
                constraintLayout, view2, view3, view4, view6, view5
        );

        return binding;
    }

    @NonNull
    public static EditorPanelBottomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, the returned panel carries no layout params from its XML root until it
        // is added to a container.
        return inflate(layoutInflater, null, false);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static EditorPanelBottomBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean z
    ) {

        // attachToRoot is false, so the call returns the panel itself for bind to cast; the
        // parent, if any, only shapes its layout params.
        View view = layoutInflater.inflate(
                NPFog.d(2124732654), viewGroup, false
        );
        // When z is true, viewGroup must be non-null; addView on null throws NullPointerException.
        if (z) {
            viewGroup.addView(view);
        }

        return bind(
                view
        );
    }

    @Override
    public final View getRoot() {
        // Returns the same ConstraintLayout that bind received.
        return rootView;
    }
}
