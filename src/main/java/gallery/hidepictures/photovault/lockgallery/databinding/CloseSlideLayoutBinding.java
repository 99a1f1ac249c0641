/*
 * Wraps a RelativeLayout-rooted layout holding a close image and a TypeFaceButton, and gives typed
 * access to both. Both inflate overloads build the view tree without attaching it and pass it to
 * bind. bind looks both children up by ID and throws if either is absent, so a binding made
 * through inflate or bind always holds both views.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;

import np.NPFog;

public final class CloseSlideLayoutBinding implements ViewBinding {
    public final TypeFaceButton closeButton;
    public final ImageView closeImage;
    public final RelativeLayout rootView;

    public static CloseSlideLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CloseSlideLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing attachToRoot false lets viewGroup supply layout parameters without adding the
        // view. The view is added by hand below when z is true, so calling with z true and a null
        // viewGroup fails with a NullPointerException.
        View inflate = layoutInflater.inflate(NPFog.d(2124732538), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public CloseSlideLayoutBinding(RelativeLayout relativeLayout, ImageView imageView, TypeFaceButton typeFaceButton) {
        this.rootView = relativeLayout;
        this.closeImage = imageView;
        this.closeButton = typeFaceButton;
    }

    /**
     * The image is looked up first. The button lookup runs only if the image was found. The error
     * message names the image's ID when it is null, and otherwise the button's ID. Casting the
     * root to RelativeLayout throws ClassCastException if the given view is another type.
     */
    public static CloseSlideLayoutBinding bind(View view) {
        TypeFaceButton typeFaceButton;
        ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(2131362105, view);
        if (imageView != null && (typeFaceButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362142, view)) != null) {
            return new CloseSlideLayoutBinding((RelativeLayout) view, imageView, typeFaceButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(imageView == null ? 2131362105 : 2131362142)));
    }
}
