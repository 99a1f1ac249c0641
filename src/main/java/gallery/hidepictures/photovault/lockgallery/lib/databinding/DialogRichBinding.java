/*
 * Binds a layout rooted in a NestedScrollView that holds a TypeFaceButton, an ImageView, a
 * TypeFaceTextView and an included tutorial section. bind looks the views up one after another in
 * a fixed order. Views with ids text1 and text2 must be present, but no field keeps them. The
 * first missing id stops the search, and its resource name goes into a NullPointerException.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import gallery.hidepictures.photovault.lockgallery.lib.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogRichBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final TypeFaceButton button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TypeFaceTextView text;

    /**
     * Nested binding that wraps the view found at id tutorial.
     */
    @NonNull
    public final PartTutorialViewBinding tutorial;

    public DialogRichBinding(@NonNull NestedScrollView rootView, @NonNull TypeFaceButton button,
            @NonNull ImageView image, @NonNull TypeFaceTextView text,
            @NonNull PartTutorialViewBinding tutorial) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.text = text;
        this.tutorial = tutorial;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRichBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRichBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732579), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRichBinding bind(@NonNull View rootView) {
        int id;
        // The nesting order fixes which id is reported. With button, image and text present but
        // text1 absent, id is R.id.text1 at the break, and text2 and tutorial are not searched.
        missingId: {
            id = R.id.button;
            TypeFaceButton button = (TypeFaceButton) AppUtils.findViewByIdRecursive(
                    R.id.button, rootView);
            if (button != null) {
                id = R.id.image;
                ImageView image = (ImageView) AppUtils.findViewByIdRecursive(
                        R.id.image, rootView);
                if (image != null) {
                    id = R.id.text;
                    TypeFaceTextView text = (TypeFaceTextView) AppUtils.findViewByIdRecursive(
                            R.id.text, rootView);
                    if (text != null) {
                        // text1 and text2 are only tested for presence; their views are dropped
                        // after the null test.
                        id = R.id.text1;
                        if (AppUtils.findViewByIdRecursive(
                                R.id.text1, rootView) != null) {
                            id = R.id.text2;
                            if (AppUtils.findViewByIdRecursive(
                                    R.id.text2, rootView) != null) {
                                id = R.id.tutorial;
                                View tutorial = AppUtils.findViewByIdRecursive(
                                        R.id.tutorial, rootView);
                                if (tutorial != null) {
                                    // The tutorial binding is created last, only after every
                                    // earlier lookup has succeeded.
                                    PartTutorialViewBinding binding_tutorial = PartTutorialViewBinding.bind(tutorial);
                                    // The root is cast to NestedScrollView only here, after all
                                    // lookups, so a wrong root type gives ClassCastException
                                    // rather than a missing-view message.
                                    return new DialogRichBinding((NestedScrollView) rootView, button, image, text,
                                            binding_tutorial);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        // getResourceName turns the stored id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
