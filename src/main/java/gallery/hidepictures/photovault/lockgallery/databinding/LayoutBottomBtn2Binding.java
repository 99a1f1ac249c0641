/*
 * Binds a LinearLayout holding two TypeFaceButtons, exposed as firstButton and secondButton.
 * inflate creates the view, optionally adds it to the parent, and passes it to bind. bind finds
 * both buttons by id in order and throws naming the first one absent.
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

public final class LayoutBottomBtn2Binding implements ViewBinding {
    public final LinearLayout root;
    public final TypeFaceButton firstButton;
    public final TypeFaceButton secondButton;

    public LayoutBottomBtn2Binding(LinearLayout root, TypeFaceButton firstButton, TypeFaceButton secondButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static LayoutBottomBtn2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutBottomBtn2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the parent supply layout params only; a true attachToParent with
        // a null parent fails at addView.
        View root = inflater.inflate(NPFog.d(2124732783), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutBottomBtn2Binding bind(View rootView) {
        // id changes before each lookup so the exception reports the button that was not found.
        int id = 2131362125;
        TypeFaceButton firstButton = (TypeFaceButton) AppUtils.findChildViewById(id, rootView);
        if (firstButton != null) {
            id = 2131362138;
            TypeFaceButton secondButton = (TypeFaceButton) AppUtils.findChildViewById(id, rootView);
            if (secondButton != null) {
                // Casting the root throws ClassCastException if the layout's top view is not a
                // LinearLayout.
                return new LayoutBottomBtn2Binding((LinearLayout) rootView, firstButton, secondButton);
            }
        }
        // Reached only if a lookup returned null; e.g. with the second button missing, id is
        // 2131362138.
        Resources resources = rootView.getResources();
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(id)));
    }
}
