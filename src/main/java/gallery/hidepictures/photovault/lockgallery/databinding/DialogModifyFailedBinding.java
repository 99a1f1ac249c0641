/*
 * Binds a layout whose root is a NestedScrollView and keeps its two TypeFaceButtons. Either
 * inflate overload inflates the layout id returned by NPFog.d and passes the root to bind. bind
 * checks five views in order. After the two buttons come an ImageView and a TypeFaceTextView under
 * numeric ids, then top_message_text; these last three must exist but are not stored. The first
 * missing view raises a NullPointerException naming its resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogModifyFailedBinding implements ViewBinding {
    public final TypeFaceButton firstButton;
    public final NestedScrollView rootView;
    public final TypeFaceButton secondButton;

    public DialogModifyFailedBinding(NestedScrollView rootView, TypeFaceButton firstButton, TypeFaceButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogModifyFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, since the root is added through
     * parent.addView. With false, the parent only provides layout params.
     */
    public static DialogModifyFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732603), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogModifyFailedBinding bind(View rootView) {
        int id = R.id.first_button;
        TypeFaceButton firstButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(R.id.first_button, rootView);
        if (firstButton != null) {
            id = R.id.second_button;
            TypeFaceButton secondButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(R.id.second_button, rootView);
            if (secondButton != null) {
                // Numeric literal ids are looked up like R.id constants. If one is missing, the
                // message still shows its resource name through getResourceName.
                id = 2131362771;
                if (((ImageView) AppUtils.findViewByIdRecursive(2131362771, rootView)) != null) {
                    id = 2131363349;
                    if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131363349, rootView)) != null) {
                        id = R.id.top_message_text;
                        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.top_message_text, rootView)) != null) {
                            // The root is cast after every check has passed. A root that is not a
                            // NestedScrollView therefore clears all five lookups and only then
                            // fails with ClassCastException.
                            return new DialogModifyFailedBinding((NestedScrollView) rootView, firstButton, secondButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
