/*
 * Wraps an inflated list item with a LinearLayout root, exposing a text view, a shapeable image, a
 * relative layout, a frame layout, an image view and a circular progress indicator as final
 * fields. Both inflate overloads inflate the layout, optionally add it to a parent, and hand it to
 * bind. bind fetches each child by ID and throws NullPointerException naming the first missing
 * one. bind also requires a CardView with ID container, which it checks but does not store, and
 * the root must be a LinearLayout or the final cast fails.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ga.editor.basecommon.widget.TypeFaceTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

/**
 * Instances only hold references: getRoot returns the LinearLayout root, and every other field
 * points at a descendant resolved during bind.
 */
public final class EditorItemLookupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ShapeableImageView shapeImage;

    @NonNull
    public final TypeFaceTextView textView;

    /**
     * Fields are filled by parameter position, not by type or name, so callers must pass the root
     * first and the progress indicator last.
     */
    public EditorItemLookupBinding(
            @NonNull LinearLayout linearLayout,
            @NonNull TypeFaceTextView typeFaceTextView,
            @NonNull ShapeableImageView shapeableImageView,
            @NonNull RelativeLayout relativeLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageView,
            @NonNull CircularProgressIndicator circularProgressIndicator
    ) {
        this.rootView = linearLayout;
        this.textView = typeFaceTextView;
        this.shapeImage = shapeableImageView;
        this.relativeLayout = relativeLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.progressIndicator = circularProgressIndicator;
    }

    @NonNull
    public static EditorItemLookupBinding bind(@NonNull View view) {

        // The container must be a CardView: a view of another type under this ID throws
        // ClassCastException, and an absent one throws below before any later child is looked up.
        int i = R.id.container;
        CardView view2 = (CardView) AppUtils.findViewByIdRecursive(i, view);
        if (view2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.textView;
        TypeFaceTextView view3 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(i, view);
        if (view3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.shapeImageView;
        ShapeableImageView view4 = (ShapeableImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The IDs relativelayout and framelayout are all lowercase, unlike the relativeLayout and
        // frameLayout fields they fill.
        i = R.id.relativelayout;
        RelativeLayout view5 = (RelativeLayout) AppUtils.findViewByIdRecursive(i, view);
        if (view5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.framelayout;
        FrameLayout view6 = (FrameLayout) AppUtils.findViewByIdRecursive(i, view);
        if (view6 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.imageView;
        ImageView view7 = (ImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view7 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The ID progress fills the progressIndicator field.
        i = R.id.progress;
        CircularProgressIndicator view8 = (CircularProgressIndicator) AppUtils.findViewByIdRecursive(i, view);
        if (view8 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The root is cast only after all seven lookups succeed; a root that is not a LinearLayout
        // throws ClassCastException here.
        LinearLayout linearLayout = (LinearLayout) view;
        // Argument order follows the constructor, not the field declaration order: text view,
        // shapeable image, relative layout, frame layout, image view, progressIndicator.
        EditorItemLookupBinding binding = new EditorItemLookupBinding(
                linearLayout, view3, view4, view5, view6, view7, view8
        );

        return binding;
    }

    @NonNull
    public static EditorItemLookupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater builds no layout params from the XML root's layout
        // attributes, so the returned item has none until it is added to a container.
        return inflate(layoutInflater, null, false);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static EditorItemLookupBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean z
    ) {

        // The parent is handed to the inflater only to build layout params. attachToRoot stays
        // false, so this call returns the item root rather than the parent, and bind casts that
        // root to LinearLayout.
        View view = layoutInflater.inflate(
                NPFog.d(2124732653), viewGroup, false
        );
        // A true z with a null viewGroup throws NullPointerException at addView.
        if (z) {
            viewGroup.addView(view);
        }

        return bind(
                view
        );
    }

    @Override
    public final View getRoot() {
        // Returns the same LinearLayout object that bind received.
        return rootView;
    }
}
