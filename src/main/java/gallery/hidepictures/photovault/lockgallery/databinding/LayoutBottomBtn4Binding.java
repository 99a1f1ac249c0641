/*
 * Binds a LinearLayout holding two TypeFaceButtons, kept as firstButton and secondButton. inflate
 * builds the view, adds it to the parent only when asked, and passes it to bind. bind looks the
 * buttons up in order and throws naming the first missing one, so a binding it returns has both
 * buttons set.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;

import np.NPFog;

public final class LayoutBottomBtn4Binding implements ViewBinding {
    public final LinearLayout root;
    public final TypeFaceButton firstButton;
    public final TypeFaceButton secondButton;

    public LayoutBottomBtn4Binding(LinearLayout root, TypeFaceButton firstButton, TypeFaceButton secondButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static LayoutBottomBtn4Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutBottomBtn4Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; with attachToParent true the parent must be non-null,
        // or addView throws.
        View root = inflater.inflate(NPFog.d(2124732777), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutBottomBtn4Binding bind(View rootView) {
        // Each lookup stores its id here first, so the exception message names the button that
        // came back null.
        int id = 2131362092;
        TypeFaceButton firstButton = (TypeFaceButton) AppUtils.findChildViewById(id, rootView);
        if (firstButton != null) {
            id = 2131362132;
            TypeFaceButton secondButton = (TypeFaceButton) AppUtils.findChildViewById(id, rootView);
            if (secondButton != null) {
                // The root must be a LinearLayout; any other top-level type throws
                // ClassCastException.
                return new LayoutBottomBtn4Binding((LinearLayout) rootView, firstButton, secondButton);
            }
        }
        // Reached only after a null lookup; e.g. a missing first button leaves id at 2131362092.
        Resources resources = rootView.getResources();
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(id)));
    }
}
